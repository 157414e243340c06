/*
 * Runs a service choreography over HTTP by taking a code and a JSON parameter map and handing both
 * to the manager held as baseService through BaseController.
 */
package com.branovik.sic.rt.controller;

import com.branovik.base.core.common.response.CommonResult;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.sic.core.manager.SicServiceChoreographyManager;
import com.branovik.sic.core.model.SicServiceChoreography;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.Map;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 服务编排表 控制器
 * </p>
 * 
 */
@RestController
@RequestMapping("/rt/serviceChoreography/v1")
@Tag(name = "服务编排表控制器")
public class SicServiceChoreographyController extends BaseController<SicServiceChoreographyManager, SicServiceChoreography>{

    /**
     * The path segment becomes code and the JSON body binds to a name-to-value map. Any exception
     * the manager throws propagates out of this method.
     */
    @PostMapping("/execute/{code}")
    @Operation(summary = "按编码执行服务编排")
    public CommonResult<?> execute(@PathVariable String code, @RequestBody Map<String, Object> params) throws Exception {
        // The manager's CommonResult is returned as is.
        return baseService.execute(code, params);
    }
}
