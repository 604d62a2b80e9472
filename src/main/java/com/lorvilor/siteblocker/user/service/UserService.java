/*
 * Manages users on top of BaseService's generic persistence, using email as the key that decides
 * whether a user is new or already known. saveEntity either stores the incoming user or re-saves
 * the matching active record with a fresh profile source and credential. Once the result has an
 * id, it records a UserSystemDetail built from the request's locale and headers. updateEntity
 * refuses an email that another non-deleted user already holds. The lookups return the first
 * repository match, mapped through a new CycleAvoidingMappingContext, or null.
 */
package com.lorvilor.siteblocker.user.service;

import com.lorvilor.siteblocker.base.constants.ErrorMessages;
import com.lorvilor.siteblocker.base.core.exception.ApplicationException;
import com.lorvilor.siteblocker.base.core.service.BaseService;
import com.lorvilor.siteblocker.base.core.utility.log.ApplicationLogger;
import com.lorvilor.siteblocker.base.mapper.CycleAvoidingMappingContext;
import com.lorvilor.siteblocker.user.dto.UserDTO;
import com.lorvilor.siteblocker.user.entity.User;
import com.lorvilor.siteblocker.user.mapper.UserMapper;
import com.lorvilor.siteblocker.user.repository.UserRepository;
import com.lorvilor.siteblocker.userSystemDetails.dto.UserSystemDetailDTO;
import com.lorvilor.siteblocker.userSystemDetails.service.UserSystemDetailService;

import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserService extends BaseService<UserDTO, User, Long>
{
    /**
     * This is kept as its concrete type so the custom email and sub queries can be called on it.
     * The base class receives the same instance.
     */
    private UserRepository repository;

    @Autowired
    private UserSystemDetailService userSystemDetailService;

    protected UserService(UserMapper mapper, UserRepository repository) {
        super(mapper, repository);
        this.repository = repository;
    }

    public UserDTO saveEntity(UserDTO entity,HttpServletRequest request) throws Exception {
        ApplicationLogger.logger.info("save called");
        UserDTO dto = new UserDTO();
        // The query looks for non-deleted users with this email whose id is not 0, which in
        // practice means any id-bearing match for the email.
        List<User> users = this.repository.findAllByIdNotAndEmailAndIsDeletedIsFalse(0l, entity.getEmail());
        if(users==null || users.size() ==0) {

            // No matching user exists, so the incoming DTO is saved as sent.
            dto = super.saveEntity(entity);
        }else {

            UserDTO userDTO =  getMapper().domainToDTO(users.get(0), new CycleAvoidingMappingContext());
            // An inactive match makes the save fail before anything is written.
            if(!users.get(0).getIsActive()){
                throw new ApplicationException("User is temporally blocked");
            }else if(users.get(0).getIsDeleted()){

                dto = super.saveEntity(entity);
            }else {

                // For an existing active user, the stored record and its id are kept and only the
                // profile source and credential are replaced. The save therefore updates that user
                // instead of adding a second row with the same email.
                userDTO.setProfileSource(entity.getProfileSource());
                userDTO.setCredential(entity.getCredential());
                dto = super.saveEntity(userDTO);


            }
        }
        ApplicationLogger.logger.info("request :: "+request);
        //store the client's system details once the user has been persisted
        if(dto.getId()!=null){
            // The servlet locale comes from Accept-Language, or the server default when that
            // header is absent. For example, en-US with an English default JVM locale gives "US -
            // United States". A locale with no country gives " - ".
            Locale locale = request.getLocale();
            String code = locale.getCountry();
            String name = locale.getDisplayCountry();
            String countryName= code + " - " + name;
            ApplicationLogger.logger.info("countryName : "+countryName);
            UserSystemDetailDTO userSystemDetailDTO=new UserSystemDetailDTO();
            userSystemDetailDTO.setUser(dto);
            userSystemDetailDTO.setCountry(countryName);
            // The sec-ch-ua value goes into platform and sec-ch-ua-platform into source. Browsers
            // that don't send these client-hint headers leave the fields null.
            userSystemDetailDTO.setUserAgent(request.getHeader("User-Agent")!=null?request.getHeader("User-Agent"):null);
            userSystemDetailDTO.setPlatform(request.getHeader("sec-ch-ua")!=null?request.getHeader("sec-ch-ua"):null);
            userSystemDetailDTO.setSource(request.getHeader("sec-ch-ua-platform")!=null?request.getHeader("sec-ch-ua-platform"):null);

            userSystemDetailService.saveEntity(userSystemDetailDTO);
            return dto;
        }
        // The caller gets null, with no system details stored, when the save produced no id.
        return null;
    }

    @Override
    public UserDTO updateEntity(UserDTO entity) throws Exception {
        // Excluding the user's own id means that keeping an unchanged email is not treated as a
        // clash.
        List<User> users = this.repository.findAllByIdNotAndEmailAndIsDeletedIsFalse(entity.getId(), entity.getEmail());
        if(users == null || users.size() == 0) {
            return super.updateEntity(entity);
        }
        else {
            throw new ApplicationException(ErrorMessages.EMAIL_ALREADY_EXISTS);
        }
    }

    @Override
    public void deleteEntity(UserDTO entity) throws Exception {
        // The entity is reloaded by id, so the base delete acts on the stored record rather than
        // on whatever fields the caller supplied.
        entity = getEntityById(entity.getId());
        super.deleteEntity(entity);
    }

    @Override
    public String getModuleNameForLog() {
        return "[UserService]";
    }

    public UserDTO getByEmail(String email) {
        List<User> users = this.repository.findAllByEmail(email);
        if(users!=null && users.size()!=0) {
            return getMapper().domainToDTO(users.get(0), new CycleAvoidingMappingContext());
        }
        return null;
    }

    /**
     * Like getByEmail, this maps only the first match when several users share the sub.
     */
    public UserDTO getBySub(String sub) {
        List<User> users = this.repository.findAllBySub(sub);
        if(users!=null && users.size()!=0) {
            return getMapper().domainToDTO(users.get(0), new CycleAvoidingMappingContext());
        }
        return null;
    }
    /**
     * Does the same lookup as getByEmail, taking the email from the posted DTO.
     */
    public UserDTO checkUserExistsOrNot(UserDTO userDTO){
       List<User> users = this.repository.findAllByEmail(userDTO.getEmail());
        if(users!=null && 0<users.size()){

            return getMapper().domainToDTO(users.get(0), new CycleAvoidingMappingContext());
        }
        return null;

    }
}
