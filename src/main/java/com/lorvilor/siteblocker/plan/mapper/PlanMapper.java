/*
 * Declares conversion between Plan and PlanDTO by fixing the type parameters of IBaseMapper;
 * PlanMapperImpl holds the working code.
 */
package com.lorvilor.siteblocker.plan.mapper;

import com.lorvilor.siteblocker.base.core.mapper.IBaseMapper;
import com.lorvilor.siteblocker.plan.dto.PlanDTO;
import com.lorvilor.siteblocker.plan.entity.Plan;

import org.mapstruct.Mapper;

@Mapper
public interface PlanMapper extends IBaseMapper<PlanDTO, Plan> {

}
