/*
 * Applies free-trial rules on top of BaseService: saving stamps a seven-day window, listing by
 * user returns only non-deleted trials, and deactivation loads a trial, clears its active flag and
 * saves it through the same saveEntity override.
 */
package com.lorvilor.siteblocker.freeTrial.service;

import com.lorvilor.siteblocker.base.core.service.BaseService;
import com.lorvilor.siteblocker.base.mapper.CycleAvoidingMappingContext;
import com.lorvilor.siteblocker.freeTrial.dto.FreeTrialDTO;
import com.lorvilor.siteblocker.freeTrial.entity.FreeTrial;
import com.lorvilor.siteblocker.freeTrial.mapper.FreeTrialMapper;
import com.lorvilor.siteblocker.freeTrial.repository.FreeTrialRepository;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class FreeTrialService extends BaseService<FreeTrialDTO, FreeTrial, Long> {

    /**
     * Kept with its concrete type so the derived finder on FreeTrialRepository can be called.
     */
    private FreeTrialRepository repository;

    protected FreeTrialService(FreeTrialMapper mapper, FreeTrialRepository repository) {
        super(mapper, repository);
        this.repository = repository;
    }

    @Override
    public FreeTrialDTO saveEntity(FreeTrialDTO entity) throws Exception {
        // Any dates sent by the client are overwritten; a trial saved at noon ends at noon seven
        // days later, give or take the gap between the two now() calls.
        entity.setDateTime(LocalDateTime.now());
        entity.setEndDateTime(LocalDateTime.now().plusDays(7));
        return super.saveEntity(entity);
    }

    @Override
    public FreeTrialDTO updateEntity(FreeTrialDTO entity) throws Exception {
        return super.updateEntity(entity);
    }

    @Override
    public void deleteEntity(FreeTrialDTO entity) throws Exception {
        // Only the id of the argument is used, since the DTO is replaced by the one fetched for
        // that id before the base delete runs.
        entity = getEntityById(entity.getId());
        super.deleteEntity(entity);
    }


    @Override
    public String getModuleNameForLog() {
        return "[FreeTrialService]";
    }

    public List<FreeTrialDTO> getAllByUserId(String userId) {
        List<FreeTrial> freeTrials = repository.findAllByUserIdAndIsDeletedIsFalse(userId);
        return freeTrials.stream()
                .map(d -> getMapper().domainToDTO(d, new CycleAvoidingMappingContext())).collect(Collectors.toList());
    }

    public FreeTrialDTO updateStatusAsInActive(String id) throws Exception {
        // new Long throws NumberFormatException for non-numeric text.
        FreeTrialDTO dto = getEntityById(new Long(id));
        dto.setIsActive(false);
        // Going through the overridden saveEntity resets dateTime to now and endDateTime to now
        // plus seven days.
        return saveEntity(dto);
    }
}
