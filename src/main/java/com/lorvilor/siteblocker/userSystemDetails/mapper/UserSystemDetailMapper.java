/*
 * Declares the converter between UserSystemDetail entities and their DTOs. Both conversion methods
 * are inherited from IBaseMapper.
 */
package com.lorvilor.siteblocker.userSystemDetails.mapper;

import com.lorvilor.siteblocker.base.core.mapper.IBaseMapper;
import com.lorvilor.siteblocker.userSystemDetails.dto.UserSystemDetailDTO;
import com.lorvilor.siteblocker.userSystemDetails.entity.UserSystemDetail;

import org.mapstruct.Mapper;

@Mapper
public interface UserSystemDetailMapper extends IBaseMapper<UserSystemDetailDTO, UserSystemDetail> {
}
