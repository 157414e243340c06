/*
 * Serves system configuration property endpoints under /dev/sicProperties/v1, adding a detail
 * lookup to the inherited BaseController operations backed by SicPropertiesManager.
 */
package com.branovik.sic.rd.controller;

import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.sic.gateway.manager.SicPropertiesManager;
import com.branovik.sic.gateway.model.SicProperties;
import com.branovik.sic.gateway.vo.SicPropertiesVO;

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
 * 系统配置属性控制器
 */
@RestController
@RequestMapping("/dev/sicProperties/v1")
@Tag(name = "系统配置属性控制器")
public class SicPropertiesController extends BaseController<SicPropertiesManager, SicProperties> {
	/**
	 * The id path segment is marked required in the OpenAPI metadata and is bound as a String key.
	 */
	@GetMapping("/detail/{id}")
    @Operation(summary = "系统配置属性数据详情", description = "系统配置属性数据详情")
    @Parameters({
          @Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.PATH)
    })
    public SicPropertiesVO detail(@PathVariable String id) throws Exception {
        // Fetches the entity by its path id and copies its fields into SicPropertiesVO for the
        // response.
        SicProperties model = baseService.get(id);
        return model.copyProperties(SicPropertiesVO.class);
    }
}
