/*
 * Serves the user REST endpoints under /api/v1/user: look up a user by email or by sub, delete by
 * id, check whether an email is registered, and save a user along with the calling browser's
 * details. Each handler passes its input straight to UserService and returns the resulting DTO for
 * the framework to serialize. The generic endpoints inherited from BaseController work through the
 * service handed to the superclass constructor.
 */
package com.lorvilor.siteblocker.user.controller;

import com.lorvilor.siteblocker.base.core.controller.BaseController;
import com.lorvilor.siteblocker.base.core.utility.log.ApplicationLogger;
import com.lorvilor.siteblocker.user.dto.UserDTO;
import com.lorvilor.siteblocker.user.mapper.UserMapper;
import com.lorvilor.siteblocker.user.repository.UserRepository;
import com.lorvilor.siteblocker.user.service.UserService;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin("*")
@RequestMapping("/api/v1/user")
public class UserController extends BaseController<UserDTO> {

    @Autowired
    private UserService service;

    @Autowired
    private UserMapper userMapper;

    @Autowired
    private UserRepository userRepository;

    /**
     * The same UserService bean goes to BaseController so that the inherited endpoints and the
     * handlers here use one service.
     */
    protected UserController(UserService service) {
        super(service);
    }

    /**
     * Returns the first stored user with this email, or null if there is none.
     */
    @GetMapping("/getByEmail/{email}")
    public UserDTO getByEmail(@PathVariable("email") String email) throws Exception {
        return service.getByEmail(email);
    }

    @GetMapping("/getBySub/{sub}")
    public UserDTO getBySub(@PathVariable("sub") String sub) throws Exception {
        return service.getBySub(sub);
    }

    @GetMapping("/delete/{id}")
    public void delete(@PathVariable("id") String id) throws Exception {
        // The id is parsed before any service call, so a non-numeric path value such as "abc"
        // throws NumberFormatException and nothing is loaded or deleted.
        service.deleteEntity(service.getEntityById(new Long(id)));
    }

    @Override
    public String getModuleNameForLog() {
        return "UserController";
    }




    /**
     * Returns the first user already stored under the posted email. When no user matches, the
     * handler returns null and the response has no user body.
     */
    @PostMapping("checkUserExist")
    public UserDTO checkUserAlreadyExistsOrNot(@RequestBody UserDTO userDTO){
        return service.checkUserExistsOrNot(userDTO);

    }


    @PostMapping("/save1")
    public UserDTO save(@RequestBody UserDTO entityDto, HttpServletRequest request) throws Exception {
        // The raw request is passed on because the service reads the locale and the browser
        // headers from it to record where the user signed in from.
        ApplicationLogger.logger.info("request  ::  "+request.getHeader("User-Agent"));
        return service.saveEntity(entityDto,request);
    }


}
