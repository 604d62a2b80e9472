package com.lorvilor.siteblocker.base.core.utility.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One application-wide logger shared by every service and controller.
 */
public class ApplicationLogger {

    public static final Logger logger = LoggerFactory.getLogger(ApplicationLogger.class);
}
