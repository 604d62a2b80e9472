/*
 * Checked error whose message GlobalExceptionHandler splits at '#' into text and JSON data.
 */
package com.lorvilor.siteblocker.base.core.exception;

public class ApplicationException extends Exception {

    public ApplicationException(String message) {
        super(message);
    }
}
