/*
 * Stored system details of a sign-in: source, user agent, platform and country, linked to the user
 * who signed in.
 */
package com.lorvilor.siteblocker.userSystemDetails.entity;

import com.lorvilor.siteblocker.base.core.model.BaseEntity;
import com.lorvilor.siteblocker.user.entity.User;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

/**
 * Where a user signed in from: the browser's headers at sign-in.
 */
@Getter
@Setter
@Entity
public class UserSystemDetail extends BaseEntity {

    private String source;
    /**
     * Header values can run past a varchar(255), so userAgent and platform are text columns.
     */
    @Column(columnDefinition = "text")
    private String userAgent;
    @Column(columnDefinition = "text")
    private String platform;
    private String country;
    /**
     * Many-to-one, so a user may have many detail rows.
     */
    @ManyToOne
    private User user;
}
