package com.lorvilor.siteblocker.plan.dto;

import com.lorvilor.siteblocker.base.core.model.BaseDTO;

import lombok.Data;

@Data
public class PlanDTO extends BaseDTO {

    private String title;
    private String description;
    private Double price;
    private String planType;
    // days that a user plan of this plan lasts
    private Integer validity;
    private Boolean isFreeTrial = false;
}
