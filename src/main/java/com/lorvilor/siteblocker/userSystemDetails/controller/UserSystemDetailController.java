/*
 * Exposes the UserSystemDetail records through the generic endpoints of BaseController under
 * /api/v1/userSystemDetail, backed by UserSystemDetailService. Its only addition is the module
 * name used for logging. UserService, not this controller, is where new records are written during
 * user saves.
 */
package com.lorvilor.siteblocker.userSystemDetails.controller;

import com.lorvilor.siteblocker.base.core.controller.BaseController;
import com.lorvilor.siteblocker.userSystemDetails.dto.UserSystemDetailDTO;
import com.lorvilor.siteblocker.userSystemDetails.mapper.UserSystemDetailMapper;
import com.lorvilor.siteblocker.userSystemDetails.repository.UserSystemDetailRepository;
import com.lorvilor.siteblocker.userSystemDetails.service.UserSystemDetailService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin("*")
@RequestMapping("/api/v1/userSystemDetail")
public class UserSystemDetailController extends BaseController<UserSystemDetailDTO> {

    @Autowired
    private UserSystemDetailService service;

    @Autowired
    private UserSystemDetailMapper userSystemDetailMapper;

    @Autowired
    private UserSystemDetailRepository userSystemDetailRepository;

    /**
     * The service is handed to BaseController, which serves the inherited endpoints.
     */
    protected UserSystemDetailController(UserSystemDetailService service) {
        super(service);
    }

    @Override
    public String getModuleNameForLog() {
        return "[UserSystemDetailController]";
    }

}
