/*
 * Converts SiteConfig entities to SiteConfigDTO and back, including the nested list of days. The
 * top-level methods copy the scalar fields and hand the days list to a list helper. That helper
 * builds a new list and converts each element with a per-Day helper. Every method shares one
 * CycleAvoidingMappingContext: it looks up an existing target, returns null for null input, and
 * registers the new target before filling it. The Day conversion here is a separate copy of the
 * logic in DayMapperImpl, so a change to the Day fields must be made in both.
 */
package com.lorvilor.siteblocker.site.mapper;

import com.lorvilor.siteblocker.base.mapper.CycleAvoidingMappingContext;
import com.lorvilor.siteblocker.site.dto.DayDTO;
import com.lorvilor.siteblocker.site.dto.SiteConfigDTO;
import com.lorvilor.siteblocker.site.entity.Day;
import com.lorvilor.siteblocker.site.entity.SiteConfig;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class SiteConfigMapperImpl implements SiteConfigMapper {

    @Override
    public SiteConfigDTO domainToDTO(SiteConfig data, CycleAvoidingMappingContext cycleAvoidingMappingContext) {
        // A hit returns the earlier DTO, days list included, without rebuilding it.
        SiteConfigDTO siteConfigDTO = cycleAvoidingMappingContext.getMappedInstance( data, SiteConfigDTO.class );
        if ( siteConfigDTO != null ) {
            return siteConfigDTO;
        }
        if ( data == null ) {
            return null;
        }

        siteConfigDTO = new SiteConfigDTO();

        // Registering before the days are converted means any nested mapping that reaches this
        // same SiteConfig with this context gets this DTO back instead of building another.
        cycleAvoidingMappingContext.storeMappedInstance( data, siteConfigDTO );

        siteConfigDTO.setId( data.getId() );
        siteConfigDTO.setName( data.getName() );
        siteConfigDTO.setStartTime( data.getStartTime() );
        siteConfigDTO.setEndTime( data.getEndTime() );
        siteConfigDTO.setUserId( data.getUserId() );
        // The same context is passed down, so the list and its elements share one record of mapped
        // objects with this SiteConfig; a null days list stays null.
        siteConfigDTO.setDays( dayListToDayDTOList( data.getDays(), cycleAvoidingMappingContext ) );
        siteConfigDTO.setIsActive( data.getIsActive() );
        siteConfigDTO.setIsDeleted( data.getIsDeleted() );

        return siteConfigDTO;
    }

    @Override
    public SiteConfig dtoToDomain(SiteConfigDTO dtoData, CycleAvoidingMappingContext cycleAvoidingMappingContext) {
        SiteConfig siteConfig = cycleAvoidingMappingContext.getMappedInstance( dtoData, SiteConfig.class );
        if ( siteConfig != null ) {
            return siteConfig;
        }
        if ( dtoData == null ) {
            return null;
        }

        siteConfig = new SiteConfig();

        cycleAvoidingMappingContext.storeMappedInstance( dtoData, siteConfig );

        siteConfig.setId( dtoData.getId() );
        siteConfig.setName( dtoData.getName() );
        siteConfig.setStartTime( dtoData.getStartTime() );
        siteConfig.setEndTime( dtoData.getEndTime() );
        siteConfig.setUserId( dtoData.getUserId() );
        // Each DayDTO becomes a newly built Day carrying whatever id the DTO held, rather than an
        // instance loaded from storage.
        siteConfig.setDays( dayDTOListToDayList( dtoData.getDays(), cycleAvoidingMappingContext ) );
        siteConfig.setIsActive( dtoData.getIsActive() );
        siteConfig.setIsDeleted( dtoData.getIsDeleted() );

        return siteConfig;
    }

    /**
     * Same steps and fields as DayMapperImpl.domainToDTO, used here for the elements of the nested
     * days list.
     */
    protected DayDTO dayToDayDTO(Day day, CycleAvoidingMappingContext cycleAvoidingMappingContext) {
        DayDTO dayDTO = cycleAvoidingMappingContext.getMappedInstance( day, DayDTO.class );
        if ( dayDTO != null ) {
            return dayDTO;
        }
        if ( day == null ) {
            return null;
        }

        dayDTO = new DayDTO();

        cycleAvoidingMappingContext.storeMappedInstance( day, dayDTO );

        dayDTO.setId( day.getId() );
        dayDTO.setName( day.getName() );
        dayDTO.setIsActive( day.getIsActive() );
        dayDTO.setIsDeleted( day.getIsDeleted() );

        return dayDTO;
    }

    protected List<DayDTO> dayListToDayDTOList(List<Day> list, CycleAvoidingMappingContext cycleAvoidingMappingContext) {
        // The list itself is looked up under the raw List class. A list already converted under
        // this context is therefore returned whole, without its elements being revisited.
        List<DayDTO> dayDTOList = cycleAvoidingMappingContext.getMappedInstance( list, List.class );
        if ( dayDTOList != null ) {
            return dayDTOList;
        }
        if ( list == null ) {
            return null;
        }

        // Sized to the source: for example, three days give an initial capacity of three.
        dayDTOList = new ArrayList<DayDTO>( list.size() );
        // Stored before the loop, so a lookup of this source list during element conversion would
        // see this partly filled list.
        cycleAvoidingMappingContext.storeMappedInstance( list, dayDTOList );

        for ( Day day : list ) {
            // Elements are added in source order, so positions match. If the context already holds
            // a DTO for a given Day, that same DTO is added instead of a new copy.
            dayDTOList.add( dayToDayDTO( day, cycleAvoidingMappingContext ) );
        }

        return dayDTOList;
    }

    /**
     * Reverse of dayToDayDTO; it builds a new Day whose id is taken from the DTO.
     */
    protected Day dayDTOToDay(DayDTO dayDTO, CycleAvoidingMappingContext cycleAvoidingMappingContext) {
        Day day = cycleAvoidingMappingContext.getMappedInstance( dayDTO, Day.class );
        if ( day != null ) {
            return day;
        }
        if ( dayDTO == null ) {
            return null;
        }

        day = new Day();

        cycleAvoidingMappingContext.storeMappedInstance( dayDTO, day );

        day.setId( dayDTO.getId() );
        day.setName( dayDTO.getName() );
        day.setIsActive( dayDTO.getIsActive() );
        day.setIsDeleted( dayDTO.getIsDeleted() );

        return day;
    }

    protected List<Day> dayDTOListToDayList(List<DayDTO> list, CycleAvoidingMappingContext cycleAvoidingMappingContext) {
        // Reverse of dayListToDayDTOList, with the same lookup, null and ordering rules.
        List<Day> dayList = cycleAvoidingMappingContext.getMappedInstance( list, List.class );
        if ( dayList != null ) {
            return dayList;
        }
        if ( list == null ) {
            return null;
        }

        dayList = new ArrayList<Day>( list.size() );
        cycleAvoidingMappingContext.storeMappedInstance( list, dayList );

        for ( DayDTO dayDTO : list ) {
            // Source order is kept, so the Day at each index comes from the DayDTO at the same
            // index.
            dayList.add( dayDTOToDay( dayDTO, cycleAvoidingMappingContext ) );
        }

        return dayList;
    }
}
