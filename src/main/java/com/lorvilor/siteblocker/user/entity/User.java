package com.lorvilor.siteblocker.user.entity;

import com.lorvilor.siteblocker.base.core.model.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * PostgreSQL reserves the word user, so the table is users.
 */
@Getter
@Setter
@Entity
@Table(name = "users")
public class User extends BaseEntity {

    private String email;
    private String name;
    private String profileSource;
    private String clientId;
    // a sign-in token (JWT), longer than a varchar(255)
    @Column(columnDefinition = "text")
    private String credential;
    private String sub;
    private String aud;
    private Boolean isFreeTrialUsed;
}
