/*
 * Serves API permission endpoints under /dev/sicSysApiAuths/v1, adding a detail lookup and a batch
 * save to the inherited BaseController operations backed by SicSysApiAuthManager.
 */
package com.branovik.sic.rd.controller;

import com.branovik.base.core.common.response.CommonResult;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.sic.core.manager.SicSysApiAuthManager;
import com.branovik.sic.core.model.SicSysApiAuth;
import com.branovik.sic.core.vo.SicSysApiAuthVO;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 接口权限控制器
 */
@RestController
@RequestMapping("/dev/sicSysApiAuths/v1")
@Tag(name = "接口权限控制器")
public class SicSysApiAuthController extends BaseController<SicSysApiAuthManager, SicSysApiAuth> {
	@GetMapping("/detail/{id}")
    @Operation(summary = "接口权限数据详情", description = "接口权限数据详情")
    @Parameters({
          @Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.PATH)
    })
    public SicSysApiAuthVO detail(@PathVariable String id) throws Exception {
        // Reads the permission record by primary key and copies its fields into SicSysApiAuthVO.
        SicSysApiAuth model = baseService.get(id);
        return model.copyProperties(SicSysApiAuthVO.class);
    }
    /**
     * Takes the system id from the path and the list of API ids from the request body.
     */
    @GetMapping("/batchSave/{systemId}")
    @Operation(summary = "批量保存", description = "批量保存")
    public CommonResult<String> batchSave(@PathVariable String systemId,@RequestBody List<String> apiIds) throws Exception {
        // The manager builds the CommonResult itself, and the controller returns it unchanged.
        return baseService.batchSave(systemId,apiIds);
    }
}
