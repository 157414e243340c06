/*
 * Manages API-gateway route configuration under /dev/gatewayRoutes/v1. Next to the inherited CRUD,
 * it offers a refresh trigger that calls the manager's sendRedisTopic. It also offers lookups by
 * route Path predicate or by URI. Those lookup values arrive Base64-encoded in a single path
 * segment and are decoded before the GatewayRouteManager in baseService queries with them.
 */
package com.branovik.sic.rd.controller;

import cn.hutool.core.codec.Base64;

import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.sic.gateway.manager.GatewayRouteManager;
import com.branovik.sic.gateway.model.GatewayRoute;
import com.branovik.sic.gateway.vo.GatewayRouteVO;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * API网关路由配置控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/dev/gatewayRoutes/v1")
@Tag(name = "API网关路由配置控制器")
public class GatewayRouteController extends BaseController<GatewayRouteManager, GatewayRoute> {
    @GetMapping("/detail/{id}")
    @Operation(summary = "API网关路由配置数据详情", description = "API网关路由配置数据详情")
    @Parameters({@Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.PATH)})
    public GatewayRouteVO detail(@PathVariable("id") String id) throws Exception {
        // Fetches one route by primary key and returns the copyProperties result as a
        // GatewayRouteVO.
        return baseService.get(id).copyProperties(GatewayRouteVO.class);
    }

    @PostMapping("/refresh")
    @Operation(summary = "刷新路由", description = "刷新路由")
    public void refreshRoute() throws Exception {
        // Returns no body; the handler's only effect is the manager's sendRedisTopic call, and any
        // exception from it propagates.
        baseService.sendRedisTopic();
    }

    @GetMapping("/path/{path}")
    @Operation(summary = "根据路由断言Path获取路由列表", description = "根据路由断言Path获取路由列表")
    @Parameters({@Parameter(name = "path", description = "路由断言Path-base64", required = true, in = ParameterIn.PATH)})
    public List<GatewayRouteVO> getByPath(@PathVariable("path") String path) throws Exception {
        return baseService.getByPath(Base64.decodeStr(path));
    }

    @GetMapping("/uri/{uri}")
    @Operation(summary = "根据路由uri获取路由列表", description = "根据路由uri获取路由列表")
    @Parameters({@Parameter(name = "uri", description = "路由uri-base64", required = true, in = ParameterIn.PATH)})
    public List<GatewayRouteVO> getByUri(@PathVariable("uri") String uri) throws Exception {
        // Uses the same scheme for the route URI, which likewise contains slashes and a scheme
        // separator, so it also travels Base64-encoded and is decoded first.
        return baseService.getByUri(Base64.decodeStr(uri));
    }

}
