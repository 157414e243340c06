/*
 * Exposes load-balance records under /dev/gatewayBalances/v1. The other endpoints and the
 * baseService field come from BaseController, with baseService typed as a GatewayBalanceManager.
 * This class adds only a detail lookup by primary key, which returns a view object instead of the
 * stored model.
 */
package com.branovik.sic.rd.controller;

import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.sic.gateway.manager.GatewayBalanceManager;
import com.branovik.sic.gateway.model.GatewayBalance;
import com.branovik.sic.gateway.vo.GatewayBalanceVO;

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
 * 负载表控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/dev/gatewayBalances/v1")
@Tag(name = "负载表控制器")
public class GatewayBalanceController extends BaseController<GatewayBalanceManager, GatewayBalance> {
    @GetMapping("/detail/{id}")
    @Operation(summary = "负载表数据详情", description = "负载表数据详情")
    @Parameters({@Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.PATH)})
    public GatewayBalanceVO detail(@PathVariable("id") String id) throws Exception {
        // Looks the record up by the path id and returns the copyProperties result as a
        // GatewayBalanceVO, so callers get the VO shape rather than GatewayBalance. Any exception
        // from the lookup or the copy reaches the caller unhandled, as the throws clause allows.
        return baseService.get(id).copyProperties(GatewayBalanceVO.class);
    }


}
