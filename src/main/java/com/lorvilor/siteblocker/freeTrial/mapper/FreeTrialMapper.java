/*
 * Declares the MapStruct contract between FreeTrialDTO and the FreeTrial entity, with its
 * conversion methods inherited from IBaseMapper.
 */
package com.lorvilor.siteblocker.freeTrial.mapper;

import com.lorvilor.siteblocker.base.core.mapper.IBaseMapper;
import com.lorvilor.siteblocker.freeTrial.dto.FreeTrialDTO;
import com.lorvilor.siteblocker.freeTrial.entity.FreeTrial;

import org.mapstruct.Mapper;

@Mapper
public interface FreeTrialMapper extends IBaseMapper<FreeTrialDTO, FreeTrial> {
}
