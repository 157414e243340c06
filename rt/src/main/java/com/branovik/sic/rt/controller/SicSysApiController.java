/*
 * Publishes the stored API records as OpenAPI and Swagger documents and runs them by id.
 * getSwaggerGroupJson lists the business systems from the user service and points each one at
 * getOpenApiJson with that system's id, so a Swagger UI can switch between systems. getOpenApiJson
 * finds that system's connectors, parses each of their APIs' JSON into a Disposition grouped under
 * a connector label, and builds the OpenAPI document from that map. getSwaggerApiJson fills the
 * injected Swagger object with every API's raw JSON, and execute hands the call to the manager.
 */
package com.branovik.sic.rt.controller;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.branovik.base.core.annotation.IgnoreCommonResponse;
import com.branovik.base.core.domain.page.PageBean;
import com.branovik.base.core.domain.query.QueryFilter;
import com.branovik.base.core.utils.JsonUtil;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.sic.core.manager.SicSysApiManager;
import com.branovik.sic.core.manager.SicSysConnectorManager;
import com.branovik.sic.core.model.SicSysApi;
import com.branovik.sic.core.model.SicSysConnector;
import com.branovik.sic.dispatcher.base.param.Disposition;
import com.branovik.sic.dispatcher.swagger.OpenApiBuilder;
import com.branovik.sic.dispatcher.swagger.Swagger;
import com.branovik.sic.dispatcher.swagger.SwaggerGroup;
import com.branovik.uc.feign.client.restful.UserFeignClient;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;
import io.swagger.v3.oas.models.OpenAPI;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 接口表 控制器
 * </p>
 * 
 */
@RestController
@RequestMapping("/rt/sysApi/v1")
@Tag(name = "接口表控制器")
public class SicSysApiController extends BaseController<SicSysApiManager, SicSysApi> {

    /**
     * Changed by each getSwaggerApiJson call, which fills its API data and possibly its host, and
     * then returns it as the response body.
     */
    @Resource
    Swagger swagger;
    @Resource
    UserFeignClient userFeignClient;
    @Resource
    SicSysConnectorManager sicSysConnectorManager;

    @IgnoreCommonResponse
    @GetMapping("getOpenGroupJson")
    public SwaggerGroup getSwaggerGroupJson(HttpServletRequest request) throws IOException {
        SwaggerGroup swaggerGroup = new SwaggerGroup();
        // The config URL is the full URL of this request.
        swaggerGroup.setConfigUrl(request.getRequestURL().toString());

        QueryFilter<?> queryFilter = QueryFilter.build();
        // Asks for page 1 with PageBean.WITHOUT_PAGE as the page size, and the rows of that page
        // become the group list.
        queryFilter.setPageBean(new PageBean(1, PageBean.WITHOUT_PAGE));

        // A system with id 7, name Billing and code BIL gives the URL
        // /rt/sysApi/v1/getOpenApiJson/7, labelled Billing(BIL).
        List<SwaggerGroup.SwaggerGroupUrl> swaggerGroupUrls = userFeignClient.getBusSystemPage(queryFilter).getRows().stream().map(e -> new SwaggerGroup.SwaggerGroupUrl("/rt/sysApi/v1/getOpenApiJson/" + e.getId(), String.format("%s(%s)", e.getSystemName(), e.getSystemCode()))).toList();
        swaggerGroup.setUrls(swaggerGroupUrls);

        return swaggerGroup;
    }

    @IgnoreCommonResponse
    @GetMapping("getOpenApiJson/{systemId}")
    public String getOpenApiJson(HttpServletRequest request, @PathVariable String systemId) throws IOException {
        // Matches connectors whose sysExternalId equals the path's systemId.
        List<SicSysConnector> connectors = sicSysConnectorManager.list(Wrappers.<SicSysConnector>lambdaQuery().eq(SicSysConnector::getSysExternalId, systemId));
        List<String> connectorIds = connectors.stream().map(SicSysConnector::getId).toList();

        Map<String, Map<String, Disposition>> connectorApiDataMap = new HashMap<>();
        // With no connectors the API query is skipped, and OpenApiBuilder gets an empty map.
        if (!connectorIds.isEmpty()) {
            List<SicSysApi> sicSysApis = baseService.list(Wrappers.<SicSysApi>lambdaQuery().in(SicSysApi::getConnectorId, connectorIds));
            // Grouping by connector id lets each connector find its APIs with one map lookup.
            Map<String, List<SicSysApi>> sicSysApiMap = sicSysApis.stream().collect(Collectors.groupingBy(SicSysApi::getConnectorId));

            for (SicSysConnector connector : connectors) {
                // The label has the form name(code), so two connectors with the same name and code
                // share one key, and the later one overwrites the earlier.
                String connectorName = String.format("%s(%s)", connector.getName(), connector.getCode());

                Map<String, Disposition> sysApiMap = new HashMap<>();
                List<SicSysApi> sysApis = sicSysApiMap.get(connector.getId());
                // Connectors that have no APIs are left out of the map instead of getting an empty
                // entry.
                if (sysApis == null) {
                    continue;
                }
                for (SicSysApi sicSysApi : sysApis) {
                    // Each API's jsonData is parsed into a Disposition and keyed by the API id.
                    sysApiMap.put(sicSysApi.getId(), JsonUtil.toBean(sicSysApi.getJsonData(), Disposition.class));
                }
                connectorApiDataMap.put(connectorName, sysApiMap);
            }
        }

        OpenAPI openApi = OpenApiBuilder.build(connectorApiDataMap, request);
        return JsonUtil.toJsonString(openApi);
    }


    @IgnoreCommonResponse
    @GetMapping("getSwaggerApiJson")
    public Swagger getSwaggerApiJson(HttpServletRequest request) throws IOException {
        List<SicSysApi> sicSysApis = baseService.list();
        // Collectors.toMap throws on duplicate ids, and it also throws a NullPointerException when
        // any record's jsonData is null.
        Map<String, String> apiDataMap = sicSysApis.stream().collect(Collectors.toMap(SicSysApi::getId, SicSysApi::getJsonData));

        swagger.fillApiData(apiDataMap);
        // The host is set only when it is empty, so a host that is already set stays. Server name
        // api and port 8080 give "api:8080".
        if (StrUtil.isEmpty(swagger.getHost())) {
            swagger.setHost(String.format("%s:%s", request.getServerName(), request.getServerPort()));
        }

        return swagger;
    }

    @PostMapping("/execute/{apiId}")
    @Operation(summary = "api接口调用")
    public Object execute(@PathVariable String apiId, @RequestBody Map<String, Object> inputParams) throws Exception {
        // Returns only the data part of the manager's result.
        return baseService.execute(apiId, inputParams).getData();
    }
}
