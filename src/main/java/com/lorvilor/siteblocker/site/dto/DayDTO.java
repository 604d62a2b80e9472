/*
 * JSON form of one weekday on which a site is blocked.
 */
package com.lorvilor.siteblocker.site.dto;

import com.lorvilor.siteblocker.base.core.model.BaseDTO;

import lombok.Data;

@Data
public class DayDTO extends BaseDTO {

    private String name;
}
