/*
 * Converts Day entities to DayDTO and back, copying id, name and the two flags. Each direction
 * first checks the CycleAvoidingMappingContext for an existing target and returns null on null
 * input. It then stores the new target in the context and only afterwards fills it.
 */
package com.lorvilor.siteblocker.site.mapper;

import com.lorvilor.siteblocker.base.mapper.CycleAvoidingMappingContext;
import com.lorvilor.siteblocker.site.dto.DayDTO;
import com.lorvilor.siteblocker.site.entity.Day;

import org.springframework.stereotype.Component;

@Component
public class DayMapperImpl implements DayMapper {

    @Override
    public DayDTO domainToDTO(Day data, CycleAvoidingMappingContext cycleAvoidingMappingContext) {
        // A target already recorded for this source is returned as is, and its fields are not
        // copied again.
        DayDTO dayDTO = cycleAvoidingMappingContext.getMappedInstance( data, DayDTO.class );
        if ( dayDTO != null ) {
            return dayDTO;
        }
        if ( data == null ) {
            return null;
        }

        dayDTO = new DayDTO();

        // Stored before copying, so a later lookup of this source within the same mapping finds
        // this instance.
        cycleAvoidingMappingContext.storeMappedInstance( data, dayDTO );

        dayDTO.setId( data.getId() );
        dayDTO.setName( data.getName() );
        dayDTO.setIsActive( data.getIsActive() );
        dayDTO.setIsDeleted( data.getIsDeleted() );

        return dayDTO;
    }

    @Override
    public Day dtoToDomain(DayDTO dtoData, CycleAvoidingMappingContext cycleAvoidingMappingContext) {
        Day day = cycleAvoidingMappingContext.getMappedInstance( dtoData, Day.class );
        if ( day != null ) {
            return day;
        }
        if ( dtoData == null ) {
            return null;
        }

        day = new Day();

        cycleAvoidingMappingContext.storeMappedInstance( dtoData, day );

        // The id comes straight from the DTO, so a DTO without an id gives a Day with a null id.
        day.setId( dtoData.getId() );
        day.setName( dtoData.getName() );
        day.setIsActive( dtoData.getIsActive() );
        day.setIsDeleted( dtoData.getIsDeleted() );

        return day;
    }
}
