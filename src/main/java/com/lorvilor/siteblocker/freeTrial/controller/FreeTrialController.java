/*
 * Serves free-trial requests under /api/v1/freeTrial, handing FreeTrialService to BaseController
 * and adding two GET lookups that call the same service directly.
 */
package com.lorvilor.siteblocker.freeTrial.controller;

import com.lorvilor.siteblocker.base.core.controller.BaseController;
import com.lorvilor.siteblocker.freeTrial.dto.FreeTrialDTO;
import com.lorvilor.siteblocker.freeTrial.service.FreeTrialService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin("*")
@RequestMapping("/api/v1/freeTrial")
public class FreeTrialController extends BaseController<FreeTrialDTO> {

    @Autowired
    private FreeTrialService service;

    /**
     * Spring passes the service here for the base class, while the autowired field above is filled
     * separately and is what the two handlers below use.
     */
    protected FreeTrialController(FreeTrialService service) {
        super(service);
    }

    @GetMapping("/userId/{userId}")
    public List<FreeTrialDTO> getAllByUserId(@PathVariable("userId") String userId) throws Exception {
        return service.getAllByUserId(userId);
    }

    /**
     * Although this is a GET, it changes data: the trial is marked inactive and saved again, which
     * also resets its start and end dates.
     */
    @GetMapping("/updateStatusAsInActive/{id}")
    public FreeTrialDTO updateStatusAsInActive(@PathVariable("id") String id) throws Exception {
        // The id arrives as text and is parsed to a Long in the service, so a non-numeric id fails
        // with NumberFormatException.
        return service.updateStatusAsInActive(id);
    }


    @Override
    public String getModuleNameForLog() {
        return "[ FreeTrialController ]";
    }
}
