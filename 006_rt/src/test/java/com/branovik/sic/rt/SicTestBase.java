package com.branovik.sic.rt;

import com.fasterxml.jackson.databind.JsonNode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.test.context.ActiveProfiles;

/**
 * 测试共用：随机端口启动程序，内存 H2，替身数据见 application-test.yml
 */
@SpringBootTest(classes = RuntimeApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ActiveProfiles("test")
public abstract class SicTestBase {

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

    protected JsonNode delete(String url) {
        return rest.exchange(url, HttpMethod.DELETE, null, JsonNode.class).getBody();
    }
}
