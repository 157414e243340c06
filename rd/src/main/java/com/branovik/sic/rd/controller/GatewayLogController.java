/*
 * Serves API-gateway log records under /dev/gatewayLogs/v1. The class adds one detail endpoint to
 * what BaseController provides, reading through the GatewayLogManager held in the inherited
 * baseService.
 */
package com.branovik.sic.rd.controller;

import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.sic.gateway.manager.GatewayLogManager;
import com.branovik.sic.gateway.model.GatewayLog;
import com.branovik.sic.gateway.vo.GatewayLogVO;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * API网关日志控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/dev/gatewayLogs/v1")
@Tag(name = "API网关日志控制器")
public class GatewayLogController extends BaseController<GatewayLogManager, GatewayLog> {
    @GetMapping("/detail/{id}")
    @Operation(summary = "API网关日志数据详情", description = "API网关日志数据详情")
    @Parameters({@Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.PATH)})
    public GatewayLogVO detail(@PathVariable("id") String id) throws Exception {
        // Reads one log entry by the primary key in the path and returns the copyProperties result
        // as a GatewayLogVO. Exceptions from the lookup or the copy are not caught here.
        return baseService.get(id).copyProperties(GatewayLogVO.class);
    }


}
