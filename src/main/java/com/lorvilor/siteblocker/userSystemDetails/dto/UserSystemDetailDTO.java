/*
 * JSON form of one sign-in's system details with the nested user; the API test reads user.id from
 * it to find a user's details.
 */
package com.lorvilor.siteblocker.userSystemDetails.dto;

import com.lorvilor.siteblocker.base.core.model.BaseDTO;
import com.lorvilor.siteblocker.user.dto.UserDTO;

import lombok.Data;

@Data
public class UserSystemDetailDTO extends BaseDTO {

    private String source;
    private String userAgent;
    private String platform;
    private String country;
    private UserDTO user;
}
