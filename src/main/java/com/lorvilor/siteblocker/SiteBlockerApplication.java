/*
 * Starts the Spring Boot application, and once the application bean is constructed, sets the
 * JVM-wide default time zone, which later date and time handling without an explicit zone will
 * use.
 */
package com.lorvilor.siteblocker;

import java.util.TimeZone;

import javax.annotation.PostConstruct;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.CrossOrigin;

@CrossOrigin(origins = "*")
@SpringBootApplication
public class SiteBlockerApplication {

  public static void main(final String[] args) {
    SpringApplication.run(SiteBlockerApplication.class, args);
  }

  @PostConstruct
  public void init() {
    TimeZone.setDefault(TimeZone.getTimeZone("IST"));
  }

}
