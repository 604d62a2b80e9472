/*
 * Stored subscription plan: title, description, price, type, validity in days and whether it is
 * the free trial plan.
 */
package com.lorvilor.siteblocker.plan.entity;

import com.lorvilor.siteblocker.base.core.model.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class Plan extends BaseEntity {

    private String title;
    private String description;
    private Double price;
    private String planType;
    private Integer validity;
    private Boolean isFreeTrial;
}
