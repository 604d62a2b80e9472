/*
 * MapStruct mapper contract between SiteBlockerFreeTrial entities and DTOs; its conversion methods
 * come from IBaseMapper and SiteBlockerFreeTrialMapperImpl implements them.
 */
package com.lorvilor.siteblocker.siteBlockerFreeTrial.mapper;

import com.lorvilor.siteblocker.base.core.mapper.IBaseMapper;
import com.lorvilor.siteblocker.siteBlockerFreeTrial.dto.SiteBlockerFreeTrialDTO;
import com.lorvilor.siteblocker.siteBlockerFreeTrial.entity.SiteBlockerFreeTrial;

import org.mapstruct.Mapper;

@Mapper
public interface SiteBlockerFreeTrialMapper extends IBaseMapper<SiteBlockerFreeTrialDTO, SiteBlockerFreeTrial> {
}
