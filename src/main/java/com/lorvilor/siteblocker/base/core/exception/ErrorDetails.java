/*
 * Holds a failure's time, message and details, plus optional data; the three-argument constructor
 * leaves data null for a caller to set afterwards.
 */
package com.lorvilor.siteblocker.base.core.exception;

import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ErrorDetails {

    private Date timestamp;
    private String message;
    private String details;
    private Object data;

    public ErrorDetails(Date timestamp, String message, String details) {
        this.timestamp = timestamp;
        this.message = message;
        this.details = details;
    }
}
