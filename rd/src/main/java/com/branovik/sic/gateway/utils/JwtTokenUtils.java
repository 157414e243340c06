package com.branovik.sic.gateway.utils;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTCreator;
import com.auth0.jwt.algorithms.Algorithm;

import java.util.Date;

/**
 * JWT token 工具
 */
public class JwtTokenUtils {

    /**
     * 签发 token（HMAC256）
     *
     * @param subject       主题
     * @param expireSeconds 有效期（秒），0 为不限有效期
     * @param secret        密钥
     * @return token
     */
    public static String createToken(String subject, long expireSeconds, String secret) {
        Date now = new Date();
        JWTCreator.Builder builder = JWT.create().withSubject(subject).withIssuedAt(now);
        if (expireSeconds > 0) {
            builder.withExpiresAt(new Date(now.getTime() + expireSeconds * 1000));
        }
        return builder.sign(Algorithm.HMAC256(secret));
    }
}
