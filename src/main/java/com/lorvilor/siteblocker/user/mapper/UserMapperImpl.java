/*
 * Converts between User entities and UserDTO objects in both directions by copying the same eleven
 * properties, including the credential, sub and aud values. Each call first asks the
 * CycleAvoidingMappingContext for an instance already mapped from that source and returns it if
 * found. Otherwise it registers the new object with the context before filling it.
 */
package com.lorvilor.siteblocker.user.mapper;

import com.lorvilor.siteblocker.base.mapper.CycleAvoidingMappingContext;
import com.lorvilor.siteblocker.user.dto.UserDTO;
import com.lorvilor.siteblocker.user.entity.User;

import org.springframework.stereotype.Component;

@Component
public class UserMapperImpl implements UserMapper{

	@Override
	public UserDTO domainToDTO(User data, CycleAvoidingMappingContext context) {
        // A hit here returns the earlier result unchanged, so fields are not recopied from the
        // source.
        UserDTO target = context.getMappedInstance(data, UserDTO.class);
        if (target != null) {
            return target;
        }

        // Null input yields null only after the context lookup finds nothing for it.
        if (data == null) {
            return null;
        }

        UserDTO userDTO = new UserDTO();

        context.storeMappedInstance(data, userDTO);

        userDTO.setId(data.getId());
        userDTO.setEmail(data.getEmail());
        userDTO.setName(data.getName());
        userDTO.setProfileSource(data.getProfileSource());
        userDTO.setClientId(data.getClientId());
        userDTO.setCredential(data.getCredential());
        userDTO.setSub(data.getSub());
        userDTO.setAud(data.getAud());
        userDTO.setIsActive(data.getIsActive());
        userDTO.setIsDeleted(data.getIsDeleted());
        userDTO.setIsFreeTrialUsed(data.getIsFreeTrialUsed());

        return userDTO;
	}

	@Override
	public User dtoToDomain(UserDTO dtoData, CycleAvoidingMappingContext context) {
        User target = context.getMappedInstance(dtoData, User.class);
        if (target != null) {
            return target;
        }

        if (dtoData == null) {
            return null;
        }

        User user = new User();

        // Registering before the setters run means a later lookup with this context for the same
        // UserDTO returns this User rather than building a second one.
        context.storeMappedInstance(dtoData, user);

        user.setId(dtoData.getId());
        user.setEmail(dtoData.getEmail());
        user.setName(dtoData.getName());
        user.setProfileSource(dtoData.getProfileSource());
        user.setClientId(dtoData.getClientId());
        user.setCredential(dtoData.getCredential());
        user.setSub(dtoData.getSub());
        user.setAud(dtoData.getAud());
        user.setIsActive(dtoData.getIsActive());
        user.setIsDeleted(dtoData.getIsDeleted());
        user.setIsFreeTrialUsed(dtoData.getIsFreeTrialUsed());

        return user;
	}

}
