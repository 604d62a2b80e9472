/*
 * Service for user system details that adds nothing to BaseService: it hands BaseService this
 * module's mapper and repository, and getModuleNameForLog answers a fixed bracketed label.
 */
package com.lorvilor.siteblocker.userSystemDetails.service;

import com.lorvilor.siteblocker.base.core.service.BaseService;
import com.lorvilor.siteblocker.userSystemDetails.dto.UserSystemDetailDTO;
import com.lorvilor.siteblocker.userSystemDetails.entity.UserSystemDetail;
import com.lorvilor.siteblocker.userSystemDetails.mapper.UserSystemDetailMapper;
import com.lorvilor.siteblocker.userSystemDetails.repository.UserSystemDetailRepository;

import org.springframework.stereotype.Service;

@Service
public class UserSystemDetailService extends BaseService<UserSystemDetailDTO, UserSystemDetail, Long> {

    /**
     * Spring injects the mapper and the repository, and both are passed straight to BaseService.
     */
    protected UserSystemDetailService(UserSystemDetailMapper mapper, UserSystemDetailRepository repository) {
        super(mapper, repository);
    }

    @Override
    public String getModuleNameForLog() {
        return "[UserSystemDetailService]";
    }
}
