package com.lorvilor.siteblocker.base.config;

import lombok.Data;

/**
 * The body of every answer: ResponseWrapper fills it from a controller's result or an error.
 */
@Data
public class SuccessResponse {

  private int responseCode;
  private String responseMessage;
  private Boolean success;
  private Object data;
}
