/*
 * JSON form of a free trial: its start, its end and the id of the user it belongs to.
 */
package com.lorvilor.siteblocker.freeTrial.dto;

import com.lorvilor.siteblocker.base.core.model.BaseDTO;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class FreeTrialDTO extends BaseDTO {

    private LocalDateTime dateTime;
    private LocalDateTime endDateTime;
    private String userId;
}
