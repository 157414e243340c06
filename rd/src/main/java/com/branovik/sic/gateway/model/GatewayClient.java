/*
 * A gateway client with a name, the secret used to sign its token, and the token itself.
 * GatewayClientManager.saveIncludeToken builds the token from the id and secretKey, so changing
 * secretKey later leaves the stored token signed with the old key.
 */
package com.branovik.sic.gateway.model;

import com.branovik.base.mybatisplus.mvc.model.BaseModel;

/**
 * 客户端
 */
public class GatewayClient extends BaseModel {

    /**
     * 客户端名称
     */
    private String name;

    /**
     * 客户端密钥
     */
    private String secretKey;

    /**
     * 客户端token
     */
    private String token;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
