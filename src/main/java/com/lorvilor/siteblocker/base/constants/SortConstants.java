/*
 * Maps sort directions to integers: 1 means ascending, 0 descending.
 */
package com.lorvilor.siteblocker.base.constants;

public class SortConstants {

  public static final Integer SORT_ORDER_ASC = 1;

  public static final Integer SORT_ORDER_DESC = 0;
}
