/*
 * Stored site blocker free trial of a user, with its start and end times; the id and the active
 * and deleted flags come from BaseEntity.
 */
package com.lorvilor.siteblocker.siteBlockerFreeTrial.entity;

import com.lorvilor.siteblocker.base.core.model.BaseEntity;

import java.time.LocalDateTime;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class SiteBlockerFreeTrial extends BaseEntity {

    private LocalDateTime dateTime;
    private LocalDateTime endDateTime;
    private String userId;
}
