/*
 * Exposes message-transformation configuration records under /dev/gatewayTransforms/v1. It adds
 * one detail endpoint to BaseController's inherited ones and reads through the
 * GatewayTransformManager in baseService.
 */
package com.branovik.sic.rd.controller;

import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.sic.gateway.manager.GatewayTransformManager;
import com.branovik.sic.gateway.model.GatewayTransform;
import com.branovik.sic.gateway.vo.GatewayTransformVO;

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
 * @FileName 报文转换配置控制器
 */
@RestController
@RequestMapping("/dev/gatewayTransforms/v1")
@Tag(name = "报文转换配置控制器")
public class GatewayTransformController extends BaseController<GatewayTransformManager, GatewayTransform> {
    @GetMapping("/detail/{id}")
    @Operation(summary = "报文转换配置数据详情", description = "报文转换配置数据详情")
    @Parameters({@Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.PATH)})
    public GatewayTransformVO detail(@PathVariable("id") String id) throws Exception {
        // Reads one configuration by the primary key in the path and returns the copyProperties
        // result as a GatewayTransformVO, not the stored GatewayTransform model. Any exception
        // from the lookup or the copy propagates to the caller.
        return baseService.get(id).copyProperties(GatewayTransformVO.class);
    }


}
