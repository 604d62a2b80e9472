/*
 * Converts UserSystemDetail entities and DTOs in both directions, together with the user each one
 * belongs to. Every method first asks the shared CycleAvoidingMappingContext for an object already
 * mapped from the same source and returns that if found. Otherwise it creates the target,
 * registers it in the context, copies the scalar fields and maps the nested user through the same
 * context. Within one context each source object therefore maps to exactly one target, and
 * references back to objects already visited reuse their targets instead of recursing again.
 */
package com.lorvilor.siteblocker.userSystemDetails.mapper;

import com.lorvilor.siteblocker.base.mapper.CycleAvoidingMappingContext;
import com.lorvilor.siteblocker.user.dto.UserDTO;
import com.lorvilor.siteblocker.user.entity.User;
import com.lorvilor.siteblocker.userSystemDetails.dto.UserSystemDetailDTO;
import com.lorvilor.siteblocker.userSystemDetails.entity.UserSystemDetail;

import org.springframework.stereotype.Component;

@Component
public class UserSystemDetailMapperImpl implements UserSystemDetailMapper {

	@Override
	public UserSystemDetailDTO domainToDTO(UserSystemDetail data, CycleAvoidingMappingContext context) {
		UserSystemDetailDTO target = context.getMappedInstance( data, UserSystemDetailDTO.class );
		if ( target != null ) {
			return target;
		}
        if ( data == null ) {
            return null;
        }
        UserSystemDetailDTO userSystemDetailDTO = new UserSystemDetailDTO();
        // The new DTO is registered before any field is copied, so nested mapping that reaches
        // this same detail again gets this instance back.
        context.storeMappedInstance( data, userSystemDetailDTO );

        userSystemDetailDTO.setId( data.getId() );
        userSystemDetailDTO.setSource( data.getSource() );
        userSystemDetailDTO.setUserAgent( data.getUserAgent() );
        userSystemDetailDTO.setPlatform( data.getPlatform() );
        userSystemDetailDTO.setCountry( data.getCountry() );
        // The user is mapped with the same context, so a User already converted earlier in this
        // pass is reused rather than copied twice.
        userSystemDetailDTO.setUser(userToUserDTO(data.getUser(),context));
        userSystemDetailDTO.setIsActive( data.getIsActive() );
        userSystemDetailDTO.setIsDeleted( data.getIsDeleted() );

        return userSystemDetailDTO;
    }

	@Override
	public UserSystemDetail dtoToDomain(UserSystemDetailDTO dtoData, CycleAvoidingMappingContext context) {
		UserSystemDetail target = context.getMappedInstance( dtoData, UserSystemDetail.class );
		if ( target != null ) {
			return target;
		}
        if ( dtoData == null ) {
            return null;
        }
        UserSystemDetail userSystemDetail = new UserSystemDetail();
        // This is registered before copying for the same reason as in domainToDTO.
        context.storeMappedInstance( dtoData, userSystemDetail );

        userSystemDetail.setId( dtoData.getId() );
        userSystemDetail.setSource( dtoData.getSource() );
        userSystemDetail.setUserAgent( dtoData.getUserAgent() );
        userSystemDetail.setPlatform( dtoData.getPlatform() );
        userSystemDetail.setCountry( dtoData.getCountry() );
        userSystemDetail.setIsActive( dtoData.getIsActive() );
        userSystemDetail.setIsDeleted( dtoData.getIsDeleted() );
        // Setting the user last is harmless because this detail is already registered with the
        // context.
        userSystemDetail.setUser( userDTOToUser( dtoData.getUser(),context ) );

        return userSystemDetail;
    }
    /**
     * Copies eleven fields and follows no further references, so mapping ends at the user level.
     * Any other User properties stay at the new DTO's defaults.
     */
    protected UserDTO userToUserDTO(User user, CycleAvoidingMappingContext context) {
		UserDTO target = context.getMappedInstance( user, UserDTO.class );
		if ( target != null ) {
			return target;
		}
        if ( user == null ) {
            return null;
        }
        UserDTO userDTO = new UserDTO();
        context.storeMappedInstance( user, userDTO );

        userDTO.setId( user.getId() );
        userDTO.setEmail( user.getEmail() );
        userDTO.setName( user.getName() );
        userDTO.setProfileSource( user.getProfileSource() );
        userDTO.setClientId( user.getClientId() );
        userDTO.setCredential( user.getCredential() );
        userDTO.setSub( user.getSub() );
        userDTO.setAud( user.getAud() );
        userDTO.setIsActive( user.getIsActive() );
        userDTO.setIsDeleted( user.getIsDeleted() );
        userDTO.setIsFreeTrialUsed( user.getIsFreeTrialUsed() );

        return userDTO;
    }
    /**
     * This is the mirror of userToUserDTO and copies the same eleven fields back onto a new User.
     * A null DTO gives a null user on the detail.
     */
    protected User userDTOToUser(UserDTO userDTO, CycleAvoidingMappingContext context) {
		User target = context.getMappedInstance( userDTO, User.class );
		if ( target != null ) {
			return target;
		}
        if ( userDTO == null ) {
            return null;
        }
        User user = new User();
        context.storeMappedInstance( userDTO, user );

        user.setId( userDTO.getId() );
        user.setEmail( userDTO.getEmail() );
        user.setName( userDTO.getName() );
        user.setProfileSource( userDTO.getProfileSource() );
        user.setClientId( userDTO.getClientId() );
        user.setCredential( userDTO.getCredential() );
        user.setSub( userDTO.getSub() );
        user.setAud( userDTO.getAud() );
        user.setIsActive( userDTO.getIsActive() );
        user.setIsDeleted( userDTO.getIsDeleted() );
        user.setIsFreeTrialUsed( userDTO.getIsFreeTrialUsed() );

        return user;
    }

}
