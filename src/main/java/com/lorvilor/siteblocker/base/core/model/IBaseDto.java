/*
 * Contract for DTOs: a Long identity key, an audit module name and a custom string form that may
 * throw JsonProcessingException.
 */
package com.lorvilor.siteblocker.base.core.model;

import com.fasterxml.jackson.core.JsonProcessingException;

public interface IBaseDto {
    
    public Long getIdentityKey();

    public String getAuditModuleName();

    public String getCustomToString() throws JsonProcessingException; //NOSONAR
}
