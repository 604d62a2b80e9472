package com.lorvilor.siteblocker.base.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.Data;

/**
 * Id and flags of every DTO. A record sent without the flags is active and not deleted. The
 * IBaseDto getters stay out of the JSON.
 */
@Data
public abstract class BaseDTO implements IBaseDto {

    private Long id;
    private Boolean isActive = true;
    private Boolean isDeleted = false;

    @JsonIgnore
    @Override
    public Long getIdentityKey() {
        return id;
    }

    @JsonIgnore
    @Override
    public String getAuditModuleName() {
        return getClass().getSimpleName();
    }

    @JsonIgnore
    @Override
    public String getCustomToString() {
        return toString();
    }
}
