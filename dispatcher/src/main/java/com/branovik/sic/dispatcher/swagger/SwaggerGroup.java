/*
 * Holds a swagger-ui group configuration: a configUrl plus a list of document URLs, each a record
 * pairing a url with the name shown for it.
 */
package com.branovik.sic.dispatcher.swagger;

import java.util.List;

/**
 * swagger-ui 分组配置
 */
public class SwaggerGroup {

    private String configUrl;

    private List<SwaggerGroupUrl> urls;

    public String getConfigUrl() {
        return configUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public List<SwaggerGroupUrl> getUrls() {
        return urls;
    }

    public void setUrls(List<SwaggerGroupUrl> urls) {
        this.urls = urls;
    }

    public record SwaggerGroupUrl(String url, String name) {
    }
}
