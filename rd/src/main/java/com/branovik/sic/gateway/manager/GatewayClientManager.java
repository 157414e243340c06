/*
 * Saves gateway clients together with a JWT signed with the client's own secretKey. The token
 * carries no expiry, so it stays valid until the key or the stored token is changed.
 */
package com.branovik.sic.gateway.manager;

import cn.hutool.core.date.DateTime;

import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.mybatisplus.mvc.manager.impl.BaseManagerImpl;
import com.branovik.sic.gateway.dao.GatewayClientDao;
import com.branovik.sic.gateway.model.GatewayClient;
import com.branovik.sic.gateway.utils.JwtTokenUtils;

import org.springframework.stereotype.Service;

/**
 * 客户端 manager
 */
@Service
public class GatewayClientManager extends BaseManagerImpl<GatewayClientDao, GatewayClient> {

    /**
     * 保存客户端，并保存以其密钥签发、不限有效期的token
     */
    public ResponseInfoEnums saveIncludeToken(GatewayClient client) {
        // The id must exist before signing because it goes into the token subject. An id that is
        // already set is kept.
        if (client.getId() == null) {
            client.setId(IdWorker.getIdStr());
        }
        // The subject is ",<id>,<current time>" with a leading comma. Passing 0 makes
        // JwtTokenUtils skip the expiry claim. secretKey must already be set, since it is the
        // HMAC256 signing key.
        client.setToken(JwtTokenUtils.createToken(String.format(",%s,%s", client.getId(), DateTime.now()), 0, client.getSecretKey()));
        // Turns save's boolean result into a success or failure enum instead of throwing.
        return save(client) ? ResponseInfoEnums.SUCCESS_OPTION : ResponseInfoEnums.FAIL_OPTION;
    }
}
