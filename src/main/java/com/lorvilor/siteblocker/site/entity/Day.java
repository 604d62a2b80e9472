package com.lorvilor.siteblocker.site.entity;

import com.lorvilor.siteblocker.base.core.model.BaseEntity;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

/**
 * A day of the week on which a site of the block list is blocked.
 */
@Getter
@Setter
@Entity
public class Day extends BaseEntity {

    private String name;
}
