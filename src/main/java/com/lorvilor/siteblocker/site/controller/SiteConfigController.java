/*
 * REST controller under /api/v1/siteConfig that inherits the generic endpoints of BaseController
 * for SiteConfigDTO. It adds one lookup of a user's site configurations through SiteConfigService.
 */
package com.lorvilor.siteblocker.site.controller;

import com.lorvilor.siteblocker.base.core.controller.BaseController;
import com.lorvilor.siteblocker.site.dto.SiteConfigDTO;
import com.lorvilor.siteblocker.site.service.SiteConfigService;

import java.util.List;

import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin("*")
@RequestMapping("/api/v1/siteConfig")
public class SiteConfigController extends BaseController<SiteConfigDTO> {
    private SiteConfigService service;
    protected SiteConfigController(SiteConfigService service) {
        super(service);
        this.service = service;
    }

    /**
     * Handles GET /api/v1/siteConfig/userId/{userId}. The path segment reaches the service
     * unchanged as a String, and any exception the service throws propagates to Spring.
     */
    @GetMapping("/userId/{userId}")
    public List<SiteConfigDTO> getAllByUserId(@PathVariable("userId") String userId) throws Exception {
        return service.getAllByUserId(userId);
    }

    @Override
    public String getModuleNameForLog() {
        return "SiteConfigController";
    }
}
