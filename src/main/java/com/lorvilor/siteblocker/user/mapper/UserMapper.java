/*
 * Declares the User entity to UserDTO conversion contract, inherited wholly from IBaseMapper with
 * no extra methods.
 */
package com.lorvilor.siteblocker.user.mapper;

import com.lorvilor.siteblocker.base.core.mapper.IBaseMapper;
import com.lorvilor.siteblocker.user.dto.UserDTO;
import com.lorvilor.siteblocker.user.entity.User;

import org.mapstruct.Mapper;

@Mapper
public interface UserMapper extends IBaseMapper<UserDTO,User> {

}
