/*
 * Runs on every controller response body just before it is written and turns most of them into a
 * SuccessResponse envelope. Bodies from classes annotated with @RestController become success
 * envelopes, except byte arrays and strings, which pass through untouched. Bodies produced by
 * GlobalExceptionHandler become failure envelopes built from ErrorDetails.
 */
package com.lorvilor.siteblocker.base.config;

import com.lorvilor.siteblocker.base.core.exception.ErrorDetails;
import com.lorvilor.siteblocker.base.core.exception.GlobalExceptionHandler;

import org.springframework.core.MethodParameter;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

@ControllerAdvice
public class ResponseWrapper implements ResponseBodyAdvice<Object> {

  @Override
  public boolean supports(final MethodParameter methodParameter,
      final Class<? extends HttpMessageConverter<?>> type) {
    // Returning true applies this advice to every handler and converter, so all the filtering
    // happens in beforeBodyWrite.
    return true;
  }

  @Override
  public Object beforeBodyWrite(final Object data, final MethodParameter methodParameter,
      final MediaType mediaType, final Class<? extends HttpMessageConverter<?>> type,
      final ServerHttpRequest request, final ServerHttpResponse response) {
    final SuccessResponse successResponse = new SuccessResponse();
    if (methodParameter.getContainingClass().isAnnotationPresent(RestController.class)) {
      // Bytes and plain strings are returned as they are, so binary and text bodies reach the
      // client unwrapped.
      if (data instanceof byte[]) {
        return data;
      } else if (data instanceof String) {
        return data;
      } else {
        successResponse.setResponseCode(HttpStatus.OK.value());
        successResponse.setResponseMessage("Success");
        successResponse.setSuccess(Boolean.TRUE);
        successResponse.setData(data);
      }
    } else if (methodParameter.getContainingClass() == GlobalExceptionHandler.class) {
      final ErrorDetails errorDetails = (ErrorDetails) data;
      successResponse.setResponseCode(HttpStatus.OK.value());
      successResponse.setResponseMessage(errorDetails.getMessage());
      successResponse.setSuccess(Boolean.FALSE);
      successResponse.setData(errorDetails.getData());
    }

    // A body from any other class yields an envelope with no fields set.
    return successResponse;

  }
}
