package com.lorvilor.siteblocker.site.entity;

import com.lorvilor.siteblocker.base.core.model.BaseEntity;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

import lombok.Getter;
import lombok.Setter;

/**
 * A site of a user's block list, blocked from startTime to endTime on its days. The days are saved
 * and removed with it.
 */
@Getter
@Setter
@Entity
public class SiteConfig extends BaseEntity {

    private String name;
    private String startTime;
    private String endTime;
    private String userId;
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.EAGER)
    @JoinColumn(name = "site_config_id")
    private List<Day> days;
}
