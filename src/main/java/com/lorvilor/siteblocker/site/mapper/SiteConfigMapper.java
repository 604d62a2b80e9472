/*
 * Declares conversion between SiteConfig and SiteConfigDTO by fixing the type parameters of
 * IBaseMapper; SiteConfigMapperImpl implements it, nested days included.
 */
package com.lorvilor.siteblocker.site.mapper;

import com.lorvilor.siteblocker.base.core.mapper.IBaseMapper;
import com.lorvilor.siteblocker.site.dto.SiteConfigDTO;
import com.lorvilor.siteblocker.site.entity.SiteConfig;

import org.mapstruct.Mapper;

@Mapper
public interface SiteConfigMapper extends IBaseMapper<SiteConfigDTO, SiteConfig> {
}
