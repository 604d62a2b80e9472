/*
 * Checked exception for a record that is missing, with a default or given message.
 */
package com.lorvilor.siteblocker.base.core.exception;

public class DataNotFoundException extends Exception {

    public DataNotFoundException() {
        super("Data not found");
    }

    public DataNotFoundException(String message) {
        super(message);
    }
}
