/*
 * JSON form of a site blocker free trial: its start, its end and the id of the user it belongs to.
 */
package com.lorvilor.siteblocker.siteBlockerFreeTrial.dto;

import com.lorvilor.siteblocker.base.core.model.BaseDTO;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class SiteBlockerFreeTrialDTO extends BaseDTO {

    private LocalDateTime dateTime;
    private LocalDateTime endDateTime;
    private String userId;
}
