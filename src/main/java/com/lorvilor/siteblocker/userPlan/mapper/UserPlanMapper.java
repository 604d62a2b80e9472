/*
 * MapStruct mapping contract between UserPlanDTO and the UserPlan entity, with its conversion
 * methods inherited from IBaseMapper.
 */
package com.lorvilor.siteblocker.userPlan.mapper;

import com.lorvilor.siteblocker.base.core.mapper.IBaseMapper;
import com.lorvilor.siteblocker.userPlan.dto.UserPlanDTO;
import com.lorvilor.siteblocker.userPlan.entity.UserPlan;

import org.mapstruct.Mapper;

@Mapper
public interface UserPlanMapper extends IBaseMapper<UserPlanDTO, UserPlan> {
}
