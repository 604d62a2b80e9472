/*
 * Holds one shared search constant, the lowercase keyword any.
 */
package com.lorvilor.siteblocker.base.constants;

public class SearchConstants {


  public static final String ANY = "any";


}
