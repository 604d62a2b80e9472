/*
 * REST endpoints under /api/v1/siteBlockerFreeTrial, open to any origin, that hand a user's trial
 * list and a deactivation request to SiteBlockerFreeTrialService; the remaining handlers come from
 * BaseController, which receives the same service through the constructor.
 */
package com.lorvilor.siteblocker.siteBlockerFreeTrial.controller;

import com.lorvilor.siteblocker.base.core.controller.BaseController;
import com.lorvilor.siteblocker.siteBlockerFreeTrial.dto.SiteBlockerFreeTrialDTO;
import com.lorvilor.siteblocker.siteBlockerFreeTrial.service.SiteBlockerFreeTrialService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin("*")
@RequestMapping("/api/v1/siteBlockerFreeTrial")
public class SiteBlockerFreeTrialController extends BaseController<SiteBlockerFreeTrialDTO> {

    /**
     * Typed as SiteBlockerFreeTrialService so the trial-specific methods can be called, and
     * injected apart from the instance passed to BaseController.
     */
    @Autowired
    private SiteBlockerFreeTrialService service;

    protected SiteBlockerFreeTrialController(SiteBlockerFreeTrialService service) {
        super(service);
    }

    @Override
    public String getModuleNameForLog() {
        return "[ FreeTrialController ]";
    }

    @GetMapping(value = "/userId/{userId}")
    public List<SiteBlockerFreeTrialDTO> getAllByUserId(@PathVariable("userId") String userId) throws Exception {
        return service.getAllByUserId(userId);
    }

    /**
     * Changes state through a GET request; the id arrives as text and the service parses it to a
     * Long, so a non-numeric id ends in NumberFormatException.
     */
    @GetMapping(value = "/updateStatusAsInActive/{id}")
    public SiteBlockerFreeTrialDTO updateStatusAsInActive(@PathVariable("id") String id) throws Exception {
        return service.updateStatusAsInActive(id);
    }
}
