/*
 * Manages tags on top of the generic BaseService and adds one rule: a user may not hold two tags
 * with the same text. Save and update query for a clash before delegating to the base class.
 * Delete reloads the record first, and getAllByUserId returns the user's undeleted tags as DTOs.
 */
package com.lorvilor.siteblocker.tag.service;

import com.lorvilor.siteblocker.base.core.service.BaseService;
import com.lorvilor.siteblocker.base.mapper.CycleAvoidingMappingContext;
import com.lorvilor.siteblocker.tag.dto.TagDTO;
import com.lorvilor.siteblocker.tag.entity.Tag;
import com.lorvilor.siteblocker.tag.mapper.TagMapper;
import com.lorvilor.siteblocker.tag.repository.TagRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class TagService extends BaseService<TagDTO, Tag, Long> {

	private TagRepository repository;
	
	protected TagService(TagMapper mapper, TagRepository repository) {
		super(mapper, repository);
		this.repository = repository;
	}

	@Override
	public TagDTO saveEntity(TagDTO entity) throws Exception {
		// Id 0 is excluded, so any stored tag with the same text and user id blocks the save,
		// including ones marked deleted, since this query does not filter on isDeleted.
		List<Tag> tags = repository.findAllByIdNotAndTagAndUserId(0l, entity.getTag(), entity.getUserId());
		if(tags != null && tags.size() != 0) {
			throw new Exception("Tag is already added.");
		}
		return super.saveEntity(entity);
	}

	@Override
	public TagDTO updateEntity(TagDTO entity) throws Exception {
		// The tag's own id is excluded, so resaving a tag with unchanged text passes while a clash
		// with another tag throws.
		List<Tag> tags = repository.findAllByIdNotAndTagAndUserId(entity.getId(), entity.getTag(), entity.getUserId());
		if(tags != null && tags.size() != 0) {
			throw new Exception("Tag is already added.");
		}
		return super.updateEntity(entity);
	}

	@Override
	public void deleteEntity(TagDTO entity) throws Exception {
		// Only the argument's id is read; the base delete receives the record loaded through
		// getEntityById.
		entity = getEntityById(entity.getId());
        super.deleteEntity(entity);
	}

	@Override
	public String getModuleNameForLog() {
		return "[SiteConfigService]";
	}

	public List<TagDTO> getAllByUserId(String userId) {
		List<Tag> tags = repository.findAllByUserIdAndIsDeletedIsFalse(userId);
		return tags.stream().map(tag -> {
			return getMapper().domainToDTO(tag,new CycleAvoidingMappingContext());
		}).collect(Collectors.toList());
	}
	

}
