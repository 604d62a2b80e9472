/*
 * Declares conversion between Day and DayDTO by fixing the type parameters of IBaseMapper;
 * DayMapperImpl implements it.
 */
package com.lorvilor.siteblocker.site.mapper;

import com.lorvilor.siteblocker.base.core.mapper.IBaseMapper;
import com.lorvilor.siteblocker.site.dto.DayDTO;
import com.lorvilor.siteblocker.site.entity.Day;

import org.mapstruct.Mapper;

@Mapper
public interface DayMapper extends IBaseMapper<DayDTO, Day> {
}
