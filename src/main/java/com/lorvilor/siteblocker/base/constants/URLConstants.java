/*
 * Holds the shared base path string for the API routes.
 */
package com.lorvilor.siteblocker.base.constants;

public class URLConstants {

  public static final String BASEPATH = "/api/v1";

}
