/*
 * Turns exceptions thrown from controllers into ErrorDetails response bodies, which are always
 * sent with HTTP status 200. ApplicationException has its own handler that may attach parsed JSON
 * data, and every other exception goes to the generic handler with a timestamp and the request
 * description.
 */
package com.lorvilor.siteblocker.base.core.exception;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Date;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.context.request.WebRequest;

@RestControllerAdvice
public class GlobalExceptionHandler {
    @ExceptionHandler(ApplicationException.class)
    public ResponseEntity<?> applicationExceptionHandler(ApplicationException ex, WebRequest request) throws ClassNotFoundException, JsonProcessingException {

        ErrorDetails ed = new ErrorDetails();
        String message;
        // A message such as "Invalid input#{"field":"url"}" gives the message "Invalid input" and
        // data parsed from the JSON after the first '#'; text after a second '#' is dropped, and
        // malformed JSON makes readValue throw JsonProcessingException out of this handler.
        if (ex.getMessage().contains("#")) {
            String[] error = ex.getMessage().split("#");
            message = error[0];
            String data = error[1];
            ed.setData(new ObjectMapper().readValue(data, Object.class));
        } else {
            message = ex.getMessage();
        }
        ed.setMessage(message);

        return new ResponseEntity<>(ed, HttpStatus.OK);
    }

    @ExceptionHandler(Exception.class)
    public ResponseEntity<?> globalExceptionHandler(Exception ex, WebRequest request) {
        // getDescription(false) leaves out client details such as the session id and remote
        // address.
        ErrorDetails errorDetails = new ErrorDetails(new Date(), ex.getMessage(),
                request.getDescription(false));
        return new ResponseEntity<>(errorDetails, HttpStatus.OK);

    }
}
