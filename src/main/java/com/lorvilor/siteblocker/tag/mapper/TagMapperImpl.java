/*
 * Converts between Tag entities and TagDTO objects in both directions by copying six matching
 * properties. Each conversion uses a shared CycleAvoidingMappingContext, and an instance already
 * produced for a source is returned instead of a new one.
 */
package com.lorvilor.siteblocker.tag.mapper;

import com.lorvilor.siteblocker.base.mapper.CycleAvoidingMappingContext;
import com.lorvilor.siteblocker.tag.dto.TagDTO;
import com.lorvilor.siteblocker.tag.entity.Tag;

import org.springframework.stereotype.Component;

@Component
public class TagMapperImpl implements TagMapper{

	@Override
	public TagDTO domainToDTO(Tag data, CycleAvoidingMappingContext context) {
        // The context is consulted before the null check, so a null source still goes through the
        // lookup first.
        TagDTO target = context.getMappedInstance(data, TagDTO.class);
        if (target != null) {
            return target;
        }

        if (data == null) {
            return null;
        }

        TagDTO tagDTO = new TagDTO();

        // Stored in the context before the fields are copied, so the lookup above returns this
        // object when the same source is mapped again with this context.
        context.storeMappedInstance(data, tagDTO);

        tagDTO.setId(data.getId());
        tagDTO.setTag(data.getTag());
        tagDTO.setContent(data.getContent());
        tagDTO.setUserId(data.getUserId());
        tagDTO.setIsActive(data.getIsActive());
        tagDTO.setIsDeleted(data.getIsDeleted());

        return tagDTO;
	}

	@Override
	public Tag dtoToDomain(TagDTO dtoData, CycleAvoidingMappingContext context) {
        Tag target = context.getMappedInstance(dtoData, Tag.class);
        if (target != null) {
            return target;
        }

        if (dtoData == null) {
            return null;
        }

        Tag tag = new Tag();

        context.storeMappedInstance(dtoData, tag);

        tag.setId(dtoData.getId());
        tag.setTag(dtoData.getTag());
        tag.setContent(dtoData.getContent());
        tag.setUserId(dtoData.getUserId());
        tag.setIsActive(dtoData.getIsActive());
        tag.setIsDeleted(dtoData.getIsDeleted());

        return tag;
	}

}
