/*
 * JSON form of a user, with the sign-in profile fields; isFreeTrialUsed is false when the JSON
 * leaves it out.
 */
package com.lorvilor.siteblocker.user.dto;

import com.lorvilor.siteblocker.base.core.model.BaseDTO;

import lombok.Data;

@Data
public class UserDTO extends BaseDTO {

    private String email;
    private String name;
    private String profileSource;
    private String clientId;
    private String credential;
    private String sub;
    private String aud;
    private Boolean isFreeTrialUsed = false;
}
