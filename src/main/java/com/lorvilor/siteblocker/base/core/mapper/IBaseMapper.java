package com.lorvilor.siteblocker.base.core.mapper;

import com.lorvilor.siteblocker.base.mapper.CycleAvoidingMappingContext;

import org.mapstruct.Context;

/**
 * @param <DTO> Data transfer object
 * @param <DATA> Data object
 */
public interface IBaseMapper<DTO, DATA> {

    DTO domainToDTO(DATA data, @Context CycleAvoidingMappingContext context);

    DATA dtoToDomain(DTO dto, @Context CycleAvoidingMappingContext context);
}
