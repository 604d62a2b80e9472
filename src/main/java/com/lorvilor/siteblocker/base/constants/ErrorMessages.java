/*
 * Holds fixed, user-facing messages for duplicate or missing values as public static final
 * strings, so callers use them without an instance.
 */
package com.lorvilor.siteblocker.base.constants;

public class ErrorMessages {

  /**
   * This is distinct from MOBILE_NO_ALREADY_EXISTS below, whose text differs, so the wording a
   * client sees depends on which constant a caller picks.
   */
  public static final String MOBILE_NUMBER_ALREADY_EXISTS = "Mobile number is already exists.";

  public static final String DESIGNATION_NAME_ALREADY_EXISTS =
      "Designation name already exists";

  public static final String GREETING_TYPE_ALREADY_EXISTS =
      "Greeting type already exists";

  public static final String TEMPLATE_NAME_ALREADY_EXISTS =
      "Template name already exists";

  public static final String DEPARTMENT_NAME_ALREADY_EXISTS =
      "Department name already exists";

  public static final String DEPARTMENT_TYPE_ALREADY_EXISTS =
      "Department_type name already exists";

  public static final String INVITATION_TYPE_ALREADY_EXISTS =
      "Invitation_type name already exists";

  public static final String EMAIL_ALREADY_EXISTS =
      "Email is already exists";

  public static final String MOBILE_NO_ALREADY_EXISTS =
      "MobileNo is already exists";

  public static final String APPLICATION_ID_NOT_EXISTS =
      "Application id not exists.";

  public static final String WRITE_TO_TITLE_ALREADY_EXISTS =
      "Write to title already exists. ";


}
