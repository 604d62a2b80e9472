/*
 * Service for a user's blocked sites, built on BaseService. Saves and updates first ask the
 * repository for another non-deleted entry with the same name and user id and throw if one exists,
 * then delegate to the base class; deletes reload the entry by id first.
 */
package com.lorvilor.siteblocker.site.service;

import com.lorvilor.siteblocker.base.core.service.BaseService;
import com.lorvilor.siteblocker.base.mapper.CycleAvoidingMappingContext;
import com.lorvilor.siteblocker.site.dto.SiteConfigDTO;
import com.lorvilor.siteblocker.site.entity.SiteConfig;
import com.lorvilor.siteblocker.site.mapper.SiteConfigMapper;
import com.lorvilor.siteblocker.site.repository.SiteConfigRepository;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class SiteConfigService extends BaseService<SiteConfigDTO, SiteConfig, Long> {

    /**
     * Kept with its own type because the derived queries used here are declared on
     * SiteConfigRepository.
     */
    private SiteConfigRepository repository;

    protected SiteConfigService(SiteConfigMapper mapper, SiteConfigRepository repository) {
        super(mapper, repository);
        this.repository = repository;
    }

    @Override
    public SiteConfigDTO saveEntity(SiteConfigDTO dto) throws Exception {
        // Excluding id 0L lets every matching entry count, e.g. a second add of the same name by
        // the same user finds the first and throws.
        List<SiteConfig> siteConfig = repository.findAllByIdNotAndNameAndUserIdAndIsDeletedIsFalse(0L, dto.getName(),dto.getUserId());
        if (siteConfig != null && siteConfig.size() != 0) {
            throw new Exception("Site already added into block list.");
        }
        return super.saveEntity(dto);
    }

    @Override
    public SiteConfigDTO updateEntity(SiteConfigDTO dto) throws Exception {
        // Excluding the DTO's own id lets an entry be saved with its unchanged name but still
        // rejects a rename onto another entry's name.
        List<SiteConfig> siteConfig = repository.findAllByIdNotAndNameAndUserIdAndIsDeletedIsFalse(dto.getId(), dto.getName(),dto.getUserId());
        if (siteConfig != null && siteConfig.size() != 0) {
            throw new Exception("Site already added into block list.");
        }

        return super.updateEntity(dto);
    }

    @Override
    public void deleteEntity(SiteConfigDTO dto) throws Exception {
        // Only the caller's id is used; the DTO handed to the base delete is the one getEntityById
        // returns.
        dto = getEntityById(dto.getId());
        super.deleteEntity(dto);
    }

    @Override
    public String getModuleNameForLog() {
        return "[SiteConfigService]";
    }

    public List<SiteConfigDTO> getAllByUserId(String userId) {
        return repository.findAllByUserIdAndIsDeletedIsFalse(userId).stream().map(d -> getMapper().domainToDTO(d, new CycleAvoidingMappingContext())).collect(Collectors.toList());
    }
}
