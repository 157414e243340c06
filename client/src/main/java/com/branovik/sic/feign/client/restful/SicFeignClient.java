/*
 * Declares the HTTP client for the SIC service: Spring Cloud OpenFeign builds a proxy whose
 * methods map to these endpoints, sending dbType as a query parameter, ids and codes as path
 * segments, and parameter maps as JSON bodies.
 */
package com.branovik.sic.feign.client.restful;

import com.branovik.base.core.common.response.CommonResult;
import com.branovik.base.core.tenant.model.TenantSqlResource;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service name defaults to tenet-sic; if the url property is left empty, requests go to that
 * service name rather than a fixed address, and contextId keeps this client's settings apart from
 * other clients with the same name.
 */
@FeignClient(name = "${tenet.feign-client.sic.name:tenet-sic}", url = "${tenet.feign-client.sic.url:}", contextId = "tenet-sic")
public interface SicFeignClient {
    /**
     * The response body is read directly into TenantSqlResource, not inside a CommonResult wrapper
     * as executeService returns it.
     */
    @GetMapping("/sic/feign/v1/getServiceInitSqlResource")
    TenantSqlResource getServiceInitSqlResource(@RequestParam String dbType);


    /**
     * 执行系统接口路由。
     *
     * @param apiId  路由ID。
     * @param params 参数。
     * @return 执行系统接口路由结果。
     */
    @PostMapping("/rt/sysApi/v1/execute/{apiId}")
    Object execute(@PathVariable String apiId, @RequestBody Map<String, Object> params);


    /**
     * 执行微服务服务编排。
     *
     * @param code   服务编排编码。
     * @param params 请求参数。
     * @return 执行结果。
     */
    @PostMapping("/rt/serviceChoreography/v1/execute/{code}")
    CommonResult<?> executeService(@PathVariable String code, @RequestBody Map<String, Object> params);
}
