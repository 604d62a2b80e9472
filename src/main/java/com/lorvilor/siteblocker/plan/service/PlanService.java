/*
 * Spring service for plans that plugs PlanMapper and PlanRepository into the generic BaseService,
 * which supplies the shared persistence logic.
 */
package com.lorvilor.siteblocker.plan.service;

import com.lorvilor.siteblocker.base.core.service.BaseService;
import com.lorvilor.siteblocker.plan.dto.PlanDTO;
import com.lorvilor.siteblocker.plan.entity.Plan;
import com.lorvilor.siteblocker.plan.mapper.PlanMapper;
import com.lorvilor.siteblocker.plan.repository.PlanRepository;

import org.springframework.stereotype.Service;

@Service
public class PlanService extends BaseService<PlanDTO, Plan, Long> {
    private PlanRepository repository;
    protected PlanService(PlanMapper mapper, PlanRepository repository) {
        super(mapper, repository);
        this.repository = repository;
    }

    @Override
    public String getModuleNameForLog() {
        return "[PlanService]";
    }

    @Override
    public PlanDTO saveEntity(PlanDTO plan) throws Exception {
        // Only delegates to BaseService, so saving behaves as the base class defines, and any
        // exception passes straight through.
        return super.saveEntity(plan);
    }
}
