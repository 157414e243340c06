/*
 * Binds the tenet.feign-client.sic properties used to reach the integration center service. name
 * defaults to tenet-sic, and url stays null unless configured.
 */
package com.branovik.sic.feign.client.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 集成中心Feign客户端配置
 */
@ConfigurationProperties(prefix = "tenet.feign-client.sic")
public class SicFeignClientProperty {

    /**
     * 服务名
     */
    private String name = "tenet-sic";

    /**
     * 服务地址，为空时按服务名发现
     */
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
