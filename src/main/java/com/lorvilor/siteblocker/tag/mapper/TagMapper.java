/*
 * Declares the Tag entity to TagDTO conversion contract, inherited wholly from IBaseMapper with no
 * extra methods.
 */
package com.lorvilor.siteblocker.tag.mapper;

import com.lorvilor.siteblocker.base.core.mapper.IBaseMapper;
import com.lorvilor.siteblocker.tag.dto.TagDTO;
import com.lorvilor.siteblocker.tag.entity.Tag;

import org.mapstruct.Mapper;

@Mapper
public interface TagMapper extends IBaseMapper<TagDTO,Tag> {

}
