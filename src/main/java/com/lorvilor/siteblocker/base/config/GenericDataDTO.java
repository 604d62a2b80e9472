/*
 * Holds a response code and message, a single or list payload, and paging counts; Lombok generates
 * the accessors.
 */
package com.lorvilor.siteblocker.base.config;

import java.util.List;

import lombok.Data;

@Data
public class GenericDataDTO {

  private int responseCode;
  private String responseMessage;
  private Object data;
  private List dataList;
  private int totalRecords = 0;
  private long pageRecords = 0;
  private long currentPageNumber;
  private long TotalPageRecords;
  private long totalPages;
}
