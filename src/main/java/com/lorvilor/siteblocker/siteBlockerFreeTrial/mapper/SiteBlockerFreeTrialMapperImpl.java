/*
 * Hand-written conversion between SiteBlockerFreeTrial and its DTO in both directions, copying the
 * same six fields each way. Each direction first asks the CycleAvoidingMappingContext for an
 * earlier result and records the new object in it before copying, so a source mapped twice within
 * one context yields the same target instance.
 */
package com.lorvilor.siteblocker.siteBlockerFreeTrial.mapper;

import com.lorvilor.siteblocker.base.mapper.CycleAvoidingMappingContext;
import com.lorvilor.siteblocker.siteBlockerFreeTrial.dto.SiteBlockerFreeTrialDTO;
import com.lorvilor.siteblocker.siteBlockerFreeTrial.entity.SiteBlockerFreeTrial;

import org.springframework.stereotype.Component;

@Component
public class SiteBlockerFreeTrialMapperImpl implements SiteBlockerFreeTrialMapper{

    @Override
    public SiteBlockerFreeTrialDTO domainToDTO(SiteBlockerFreeTrial data, CycleAvoidingMappingContext context) {
        // A hit means this entity was already converted with this context, so the earlier DTO is
        // returned instead of a second copy.
        SiteBlockerFreeTrialDTO target  = context.getMappedInstance(data,SiteBlockerFreeTrialDTO.class);
        if(target !=null)
            return target;
        if (data == null) {
            return null;
        }

        SiteBlockerFreeTrialDTO siteBlockerFreeTrialDTO = new SiteBlockerFreeTrialDTO();
        // Stored before any field is set, so a lookup of the same source during this mapping
        // already finds this instance.
        context.storeMappedInstance(data, siteBlockerFreeTrialDTO);

        siteBlockerFreeTrialDTO.setId( data.getId() );
        siteBlockerFreeTrialDTO.setDateTime( data.getDateTime() );
        siteBlockerFreeTrialDTO.setEndDateTime( data.getEndDateTime() );
        siteBlockerFreeTrialDTO.setUserId( data.getUserId() );
        siteBlockerFreeTrialDTO.setIsActive( data.getIsActive() );
        siteBlockerFreeTrialDTO.setIsDeleted( data.getIsDeleted() );

        return siteBlockerFreeTrialDTO;
    }

    @Override
    public SiteBlockerFreeTrial dtoToDomain(SiteBlockerFreeTrialDTO dtoData, CycleAvoidingMappingContext context) {
        // The same reuse check for the reverse direction, keyed on the DTO.
        SiteBlockerFreeTrial target  = context.getMappedInstance(dtoData,SiteBlockerFreeTrial.class);
        if(target !=null)
            return target;
        if (dtoData == null) {
            return null;
        }

        SiteBlockerFreeTrial siteBlockerFreeTrial = new SiteBlockerFreeTrial();
        context.storeMappedInstance(dtoData, siteBlockerFreeTrial);

        siteBlockerFreeTrial.setId( dtoData.getId() );
        siteBlockerFreeTrial.setDateTime( dtoData.getDateTime() );
        siteBlockerFreeTrial.setEndDateTime( dtoData.getEndDateTime() );
        siteBlockerFreeTrial.setUserId( dtoData.getUserId() );
        siteBlockerFreeTrial.setIsActive( dtoData.getIsActive() );
        siteBlockerFreeTrial.setIsDeleted( dtoData.getIsDeleted() );

        return siteBlockerFreeTrial;
    }
}
