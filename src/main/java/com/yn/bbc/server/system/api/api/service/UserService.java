/*
 * Looks up a User by appid, wrapped in a ResponseDTO.
 */
package com.yn.bbc.server.system.api.api.service;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.system.api.api.entity.User;

public interface UserService {

    ResponseDTO<User> getByAppid(String appid);
}
