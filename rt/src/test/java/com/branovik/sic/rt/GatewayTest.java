package com.branovik.sic.rt;

import static org.assertj.core.api.Assertions.assertThat;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.listener.ChannelTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;

class GatewayTest extends SicTestBase {

    @Autowired
    RedisConnectionFactory redisConnectionFactory;

    @Value("${sic.gateway.route-refresh-channel}")
    String channel;

    /**
     * Uses the URL-safe alphabet, so the encoded text has no / or + to clash with the path.
     */
    private static String base64(String text) {
        return Base64.getUrlEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void routesByPathAndByUri() {
        post("/dev/gatewayRoutes/v1", Map.of("id", "r1", "name", "订单", "path", "/order/**", "uri", "lb://order"));
        post("/dev/gatewayRoutes/v1", Map.of("id", "r2", "name", "用户", "path", "/user/**", "uri", "lb://order"));
        assertThat(get("/dev/gatewayRoutes/v1/path/" + base64("/order/**")).findValuesAsText("id")).containsExactly("r1");
        assertThat(get("/dev/gatewayRoutes/v1/uri/" + base64("lb://order")).findValuesAsText("id")).containsExactlyInAnyOrder("r1", "r2");
        assertThat(get("/dev/gatewayRoutes/v1/detail/r2").path("path").asText()).isEqualTo("/user/**");
    }

    @Test
    void loadServersByBalanceAndDeleteByBalance() {
        post("/dev/gatewayLoadServers/v1", Map.of("id", "ls1", "balanceId", "b1", "serverUrl", "http://a"));
        post("/dev/gatewayLoadServers/v1", Map.of("id", "ls2", "balanceId", "b1", "serverUrl", "http://b"));
        post("/dev/gatewayLoadServers/v1", Map.of("id", "ls3", "balanceId", "b2", "serverUrl", "http://c"));
        assertThat(get("/dev/gatewayLoadServers/v1/balance/b1").findValuesAsText("id")).containsExactlyInAnyOrder("ls1", "ls2");
        // Deleting by balance id returns code 200 the first time and 500 once nothing is left for
        // b1; b2's server must stay.
        assertThat(delete("/dev/gatewayLoadServers/v1/balance/b1").path("code").asInt()).isEqualTo(200);
        assertThat(delete("/dev/gatewayLoadServers/v1/balance/b1").path("code").asInt()).isEqualTo(500);
        assertThat(get("/dev/gatewayLoadServers/v1/balance/b2").findValuesAsText("id")).containsExactly("ls3");
    }

    @Test
    void clientNeedsASecretAndGetsASignedToken() {
        // A client without secretKey is refused; with a secret, the token stored on the client
        // verifies under HMAC256 of that secret.
        assertThat(post("/dev/gatewayClients/v1", Map.of("id", "nc", "name", "无密钥")).path("message").asText()).isEqualTo("客户端密钥不能为空！");
        post("/dev/gatewayClients/v1", Map.of("id", "gc", "name", "客户端", "secretKey", "s3cret"));
        DecodedJWT stored = JWT.require(Algorithm.HMAC256("s3cret")).build().verify(get("/dev/gatewayClients/v1/detail/gc").path("token").asText());
        // The subject holds the client id between commas.
        assertThat(stored.getSubject()).contains(",gc,");
        // The token endpoint takes the client id and secret in the path and returns the raw token
        // string.
        String token = rest.getForObject("/dev/gatewayClients/v1/token/gc/s3cret", String.class);
        DecodedJWT decoded = JWT.require(Algorithm.HMAC256("s3cret")).build().verify(token);
        assertThat(decoded.getSubject()).startsWith(",gc,");
        // No expiry claim is set, so the token does not expire.
        assertThat(decoded.getExpiresAt()).isNull();
    }

    @Test
    void refreshIsPublishedOnTheChannel() throws Exception {
        // Capacity one is enough because the test waits for a single message.
        BlockingQueue<String> received = new ArrayBlockingQueue<>(1);
        RedisMessageListenerContainer container = new RedisMessageListenerContainer();
        container.setConnectionFactory(redisConnectionFactory);
        container.addMessageListener((message, pattern) -> received.add(new String(message.getBody(), StandardCharsets.UTF_8)), new ChannelTopic(channel));
        // A container built by hand must be initialised and started before it receives messages,
        // and destroyed afterwards to release its connection.
        container.afterPropertiesSet();
        container.start();
        try {
            rest.postForEntity("/dev/gatewayRoutes/v1/refresh", null, Void.class);
            // Waits up to five seconds for any non-blank payload; the message content itself is
            // not checked.
            assertThat(received.poll(5, TimeUnit.SECONDS)).isNotBlank();
        } finally {
            container.destroy();
        }
    }
}
