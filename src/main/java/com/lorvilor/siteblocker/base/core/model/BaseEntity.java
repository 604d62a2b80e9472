package com.lorvilor.siteblocker.base.core.model;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

/**
 * Id and the soft-delete and active flags that every table holds. A flag left null reads as active
 * and not deleted.
 */
@Getter
@Setter
@MappedSuperclass
public abstract class BaseEntity implements IBaseData<Long> {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private Boolean isActive;
    private Boolean isDeleted;

    @Override
    public Long getPrimaryKey() {
        return id;
    }

    @Override
    public void setActiveFlag(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public boolean getActiveFlag() {
        return !Boolean.FALSE.equals(isActive);
    }

    @Override
    public void setDeleteFlag(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    @Override
    public boolean getDeleteFlag() {
        return Boolean.TRUE.equals(isDeleted);
    }
}
