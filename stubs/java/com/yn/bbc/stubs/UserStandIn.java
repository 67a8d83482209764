/*
 * Stand-in for the ynBBC system user service (not the real platform): the apps allowed to take access tokens,
 * with their secrets and interfaces, read from the seed.
 */
package com.yn.bbc.stubs;

import com.yn.bbc.server.common.api.dto.response.ResponseDTO;
import com.yn.bbc.server.system.api.api.entity.User;
import com.yn.bbc.server.system.api.api.service.UserService;

public class UserStandIn implements UserService {

    @Override
    public ResponseDTO<User> getByAppid(String appid) {
        return Store.ok(Store.seed("users", User.class, "appid", appid).stream().findFirst().orElse(null));
    }
}
