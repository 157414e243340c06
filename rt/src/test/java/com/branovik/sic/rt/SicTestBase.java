/*
 * Base for the runtime integration tests: it starts the application on a random port with the test
 * profile, plus an in-process Redis server that the application connects to. Subclasses use the
 * HTTP helpers, which go through TestRestTemplate and decode every reply as JsonNode, so error
 * replies can be read through their message field too.
 */
package com.branovik.sic.rt;

import com.fasterxml.jackson.databind.JsonNode;

import com.github.fppt.jedismock.RedisServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * 测试共用：随机端口启动程序，内存 H2，替身数据见 application-test.yml
 */
@SpringBootTest(classes = RuntimeApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ActiveProfiles("test")
public abstract class SicTestBase {

    /**
     * 进程内的 Redis（路由刷新用）
     */
    protected static final RedisServer REDIS = startRedis();

    /**
     * Runs once, when the static field is initialised at class load, so the server is listening
     * before the Spring context reads its port.
     */
    private static RedisServer startRedis() {
        try {
            return RedisServer.newRedisServer().start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Points the application's Redis client at the port the in-process server bound to.
     */
    @DynamicPropertySource
    static void redis(DynamicPropertyRegistry registry) {
        registry.add("spring.data.redis.port", REDIS::getBindPort);
    }

    @Autowired
    protected TestRestTemplate rest;

    @LocalServerPort
    protected int port;

    protected JsonNode post(String url, Object body) {
        return rest.postForObject(url, body, JsonNode.class);
    }

    protected JsonNode put(String url, Object body) {
        return rest.exchange(url, HttpMethod.PUT, new HttpEntity<>(body), JsonNode.class).getBody();
    }

    protected JsonNode get(String url) {
        return rest.getForObject(url, JsonNode.class);
    }

    /**
     * 调试调用一个接口配置，入参为 key/value 交替
     */
    protected JsonNode debugCall(String jsonData, Object... keyValues) {
        // keyValues must have an even length, because an odd count makes keyValues[i + 1] throw;
        // each pair becomes one key/value entry of inputParams.
        List<Map<String, Object>> inputs = new ArrayList<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            inputs.add(Map.of("key", keyValues[i], "value", keyValues[i + 1]));
        }
        return post("/dev/sysApis/v1/execute", Map.of("jsonData", jsonData, "inputParams", inputs));
    }

    protected JsonNode delete(String url) {
        // Sends no body; the reply is decoded like the other helpers.
        return rest.exchange(url, HttpMethod.DELETE, null, JsonNode.class).getBody();
    }
}
