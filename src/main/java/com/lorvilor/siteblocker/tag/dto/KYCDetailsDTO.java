/*
 * Holds six string parameters; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.lorvilor.siteblocker.tag.dto;

import lombok.Data;

@Data
public class KYCDetailsDTO {

	 private String parameter1;
	 private String parameter2;
	 private String parameter3;
	 private String parameter4; 
	 private String parameter5;
	 private String parameter6;
}
