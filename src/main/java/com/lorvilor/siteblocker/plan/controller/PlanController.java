/*
 * Serves plans under /api/v1/plan by handing PlanService to BaseController, and declares no
 * request handlers of its own beyond the fixed module label.
 */
package com.lorvilor.siteblocker.plan.controller;

import com.lorvilor.siteblocker.base.core.controller.BaseController;
import com.lorvilor.siteblocker.plan.dto.PlanDTO;
import com.lorvilor.siteblocker.plan.repository.PlanRepository;
import com.lorvilor.siteblocker.plan.service.PlanService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin("*")
@RequestMapping("/api/v1/plan")
public class PlanController extends BaseController<PlanDTO> {

    @Autowired
    private PlanService service;

    @Autowired
    private PlanRepository planRepository;

    /**
     * The service given here goes to the base class, while the autowired fields above are injected
     * by Spring separately.
     */
    protected PlanController(PlanService service) {
        super(service);
    }

    @Override
    public String getModuleNameForLog() {
        return "PlanController";
    }
}
