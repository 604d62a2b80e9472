/*
 * Converts between the Plan entity and PlanDTO in both directions as a Spring bean, copying the
 * same nine fields each way. Both methods follow one order. They ask the shared
 * CycleAvoidingMappingContext for a target already made from this source, return null for a null
 * source, and register the new target. Only then do they copy the fields.
 */
package com.lorvilor.siteblocker.plan.mapper;

import com.lorvilor.siteblocker.base.mapper.CycleAvoidingMappingContext;
import com.lorvilor.siteblocker.plan.dto.PlanDTO;
import com.lorvilor.siteblocker.plan.entity.Plan;

import org.springframework.stereotype.Component;

@Component
public class PlanMapperImpl implements PlanMapper {

    @Override
    public PlanDTO domainToDTO(Plan data, CycleAvoidingMappingContext cycleAvoidingMappingContext) {
        // The context is consulted before the null check, so it is called even when data is null.
        // A hit returns the earlier DTO without copying anything again.
        PlanDTO planDTO = cycleAvoidingMappingContext.getMappedInstance( data, PlanDTO.class );
        if ( planDTO != null ) {
            return planDTO;
        }
        if ( data == null ) {
            return null;
        }

        planDTO = new PlanDTO();

        // Registering before the setters run means a later lookup of this same source with this
        // context finds this object rather than building a second one.
        cycleAvoidingMappingContext.storeMappedInstance( data, planDTO );

        // Values are assigned by reference, one field at a time; nothing is converted or
        // deep-copied.
        planDTO.setId( data.getId() );
        planDTO.setTitle( data.getTitle() );
        planDTO.setDescription( data.getDescription() );
        planDTO.setPrice( data.getPrice() );
        planDTO.setPlanType( data.getPlanType() );
        planDTO.setValidity( data.getValidity() );
        planDTO.setIsActive( data.getIsActive() );
        planDTO.setIsDeleted( data.getIsDeleted() );
        planDTO.setIsFreeTrial( data.getIsFreeTrial() );

        return planDTO;
    }

    @Override
    public Plan dtoToDomain(PlanDTO dtoData, CycleAvoidingMappingContext cycleAvoidingMappingContext) {
        // Mirror of domainToDTO with source and target swapped.
        Plan plan = cycleAvoidingMappingContext.getMappedInstance( dtoData, Plan.class );
        if ( plan != null ) {
            return plan;
        }
        if ( dtoData == null ) {
            return null;
        }

        plan = new Plan();

        cycleAvoidingMappingContext.storeMappedInstance( dtoData, plan );

        // The id is copied too, so a DTO carrying an id yields a Plan with that id, and a null id
        // stays null.
        plan.setId( dtoData.getId() );
        plan.setTitle( dtoData.getTitle() );
        plan.setDescription( dtoData.getDescription() );
        plan.setPrice( dtoData.getPrice() );
        plan.setPlanType( dtoData.getPlanType() );
        plan.setValidity( dtoData.getValidity() );
        plan.setIsActive( dtoData.getIsActive() );
        plan.setIsDeleted( dtoData.getIsDeleted() );
        plan.setIsFreeTrial( dtoData.getIsFreeTrial() );

        return plan;
    }
}
