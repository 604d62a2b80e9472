/*
 * Free-trial service on BaseService: a save stamps the start as now and the end seven days later,
 * a delete reloads the trial by id, and deactivation loads a trial, clears isActive and saves it
 * again. getAllByUserId maps a user's non-deleted trials to DTOs.
 */
package com.lorvilor.siteblocker.siteBlockerFreeTrial.service;

import com.lorvilor.siteblocker.base.core.service.BaseService;
import com.lorvilor.siteblocker.base.mapper.CycleAvoidingMappingContext;
import com.lorvilor.siteblocker.siteBlockerFreeTrial.dto.SiteBlockerFreeTrialDTO;
import com.lorvilor.siteblocker.siteBlockerFreeTrial.entity.SiteBlockerFreeTrial;
import com.lorvilor.siteblocker.siteBlockerFreeTrial.mapper.SiteBlockerFreeTrialMapper;
import com.lorvilor.siteblocker.siteBlockerFreeTrial.repository.SiteBlockerFreeTrialRepository;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class SiteBlockerFreeTrialService extends BaseService<SiteBlockerFreeTrialDTO, SiteBlockerFreeTrial, Long> {

    private SiteBlockerFreeTrialRepository repository;

    protected SiteBlockerFreeTrialService(SiteBlockerFreeTrialMapper mapper, SiteBlockerFreeTrialRepository repository) {
        super(mapper, repository);
        this.repository = repository;
    }

    @Override
    public SiteBlockerFreeTrialDTO saveEntity(SiteBlockerFreeTrialDTO dto) throws Exception {
        // Both times are set on every save, whatever the caller sent; e.g. a save at 10:00 on day
        // 1 ends at 10:00 on day 8.
        dto.setDateTime(LocalDateTime.now());
        dto.setEndDateTime(LocalDateTime.now().plusDays(7));
        return super.saveEntity(dto);
    }

    @Override
    public SiteBlockerFreeTrialDTO updateEntity(SiteBlockerFreeTrialDTO dto) throws Exception {
        return super.updateEntity(dto);
    }

    @Override
    public void deleteEntity(SiteBlockerFreeTrialDTO dto) throws Exception {
        // Only the caller's id is used; the base delete gets the DTO getEntityById returns.
        dto = getEntityById(dto.getId());
        super.deleteEntity(dto);
    }

    @Override
    public String getModuleNameForLog() {
        return "[FreeTrialService]";
    }

    public List<SiteBlockerFreeTrialDTO> getAllByUserId(String userId) {
        List<SiteBlockerFreeTrial> siteBlockerFreeTrials = repository.findAllByUserIdAndIsDeletedIsFalse(userId);
        return siteBlockerFreeTrials.stream().map(d -> getMapper().domainToDTO(d, new CycleAvoidingMappingContext())).collect(Collectors.toList());
    }

    public SiteBlockerFreeTrialDTO updateStatusAsInActive(String id) throws Exception {
        // new Long(id) throws NumberFormatException for a non-numeric id.
        SiteBlockerFreeTrialDTO dto = getEntityById(new Long(id));
        dto.setIsActive(false);
        // Runs through this class's saveEntity, so dateTime and endDateTime are also reset to now
        // and now plus seven days.
        return saveEntity(dto);
    }
}
