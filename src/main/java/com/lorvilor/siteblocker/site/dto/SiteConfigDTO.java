/*
 * JSON form of one block-list site: its name, its daily hours as strings, its owner's id and its
 * days.
 */
package com.lorvilor.siteblocker.site.dto;

import com.lorvilor.siteblocker.base.core.model.BaseDTO;

import java.util.List;

import lombok.Data;

@Data
public class SiteConfigDTO extends BaseDTO {

    private String name;
    private String startTime;
    private String endTime;
    private String userId;
    private List<DayDTO> days;
}
