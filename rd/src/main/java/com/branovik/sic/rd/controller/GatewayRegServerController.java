/*
 * Manages the routes each client has registered with the gateway, under /dev/gatewayRegServers/v1.
 * Besides BaseController's endpoints, it lists and deletes records by client ID. Both calls go to
 * the GatewayRegServerManager in baseService, and only the delete outcome is translated into a
 * ResponseInfoEnums value.
 */
package com.branovik.sic.rd.controller;

import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.sic.gateway.manager.GatewayRegServerManager;
import com.branovik.sic.gateway.model.GatewayRegServer;
import com.branovik.sic.gateway.vo.GatewayRegServerVO;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 客户端注册网关路由服务表控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/dev/gatewayRegServers/v1")
@Tag(name = "客户端注册网关路由服务表控制器")
public class GatewayRegServerController extends BaseController<GatewayRegServerManager, GatewayRegServer> {
    @GetMapping("/detail/{id}")
    @Operation(summary = "客户端注册网关路由服务表数据详情", description = "客户端注册网关路由服务表数据详情")
    @Parameters({@Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.PATH)})
    public GatewayRegServerVO detail(@PathVariable("id") String id) throws Exception {
        // Fetches one registration by primary key and returns the copyProperties result as a
        // GatewayRegServerVO.
        return baseService.get(id).copyProperties(GatewayRegServerVO.class);
    }

    @GetMapping("/client/{clientId}")
    @Operation(summary = "根据客户端ID获取注册的路由列表", description = "根据客户端ID获取注册的路由列表")
    @Parameters({@Parameter(name = "clientId", description = "客户端ID", required = true, in = ParameterIn.PATH)})
    public List<GatewayRegServerVO> getByClientId(@PathVariable("clientId") String clientId) throws Exception {
        // Returns the manager's VO list for the client as is, with no further mapping.
        return baseService.getByClientId(clientId);
    }

    /**
     * Shares the /client/{clientId} path with the listing above; a DELETE request selects this
     * handler.
     */
    @DeleteMapping("/client/{clientId}")
    @Operation(summary = "根据客户端ID删除记录")
    @Parameter(name = "clientId", description = "客户端ID", in = ParameterIn.PATH)
    public ResponseInfoEnums deleteByClientId(@PathVariable String clientId){
        // Maps true to SUCCESS_OPTION and false to FAIL_OPTION. A failed delete still returns
        // normally, carrying FAIL_OPTION rather than an error.
        return baseService.deleteByClientId(clientId) ? ResponseInfoEnums.SUCCESS_OPTION : ResponseInfoEnums.FAIL_OPTION;
    }
}
