/*
 * Converts between FreeTrial and FreeTrialDTO in both directions by copying the same six fields,
 * and as a Spring component it is the bean supplied wherever FreeTrialMapper is injected.
 */
package com.lorvilor.siteblocker.freeTrial.mapper;

import com.lorvilor.siteblocker.base.mapper.CycleAvoidingMappingContext;
import com.lorvilor.siteblocker.freeTrial.dto.FreeTrialDTO;
import com.lorvilor.siteblocker.freeTrial.entity.FreeTrial;

import org.springframework.stereotype.Component;

@Component
public class FreeTrialMapperImpl implements FreeTrialMapper {

    @Override
    public FreeTrialDTO domainToDTO(FreeTrial data, CycleAvoidingMappingContext context) {
        // If the context already holds a copy made from this source in the current mapping pass,
        // that same copy is returned, so repeated references resolve to one object.
        FreeTrialDTO target = context.getMappedInstance( data, FreeTrialDTO.class );
        if ( target != null ) {
            return target;
        }
        if ( data == null ) {
            return null;
        }

        FreeTrialDTO freeTrialDTO = new FreeTrialDTO();
        // The new object is recorded before its fields are filled, so any lookup for this source
        // during the copy finds it instead of building a second one.
        context.storeMappedInstance( data, freeTrialDTO );

        freeTrialDTO.setId( data.getId() );
        freeTrialDTO.setDateTime( data.getDateTime() );
        freeTrialDTO.setEndDateTime( data.getEndDateTime() );
        freeTrialDTO.setUserId( data.getUserId() );
        freeTrialDTO.setIsActive( data.getIsActive() );
        freeTrialDTO.setIsDeleted( data.getIsDeleted() );

        return freeTrialDTO;
    }

    @Override
    public FreeTrial dtoToDomain(FreeTrialDTO dtoData, CycleAvoidingMappingContext context) {
        // Same reuse check as in domainToDTO, so both directions share one context's record of
        // finished conversions.
        FreeTrial target = context.getMappedInstance( dtoData, FreeTrial.class );
        if ( target != null ) {
            return target;
        }
        if ( dtoData == null ) {
            return null;
        }

        FreeTrial freeTrial = new FreeTrial();
        context.storeMappedInstance( dtoData, freeTrial );

        freeTrial.setId( dtoData.getId() );
        freeTrial.setDateTime( dtoData.getDateTime() );
        freeTrial.setEndDateTime( dtoData.getEndDateTime() );
        freeTrial.setUserId( dtoData.getUserId() );
        freeTrial.setIsActive( dtoData.getIsActive() );
        freeTrial.setIsDeleted( dtoData.getIsDeleted() );

        return freeTrial;
    }
}
