/*
 * Manages load-server records under /dev/gatewayLoadServers/v1 and adds listing and bulk deletion
 * keyed by the balance ID each record belongs to. Each handler passes straight through to the
 * GatewayLoadServerManager in baseService. The only logic here turns the manager's boolean delete
 * result into a response enum.
 */
package com.branovik.sic.rd.controller;

import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.sic.gateway.manager.GatewayLoadServerManager;
import com.branovik.sic.gateway.model.GatewayLoadServer;
import com.branovik.sic.gateway.vo.GatewayLoadServerVO;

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
 * 负载服务表控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/dev/gatewayLoadServers/v1")
@Tag(name = "负载服务表控制器")
public class GatewayLoadServerController extends BaseController<GatewayLoadServerManager, GatewayLoadServer> {
    @GetMapping("/detail/{id}")
    @Operation(summary = "负载服务表数据详情", description = "负载服务表数据详情")
    @Parameters({@Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.PATH)})
    public GatewayLoadServerVO detail(@PathVariable("id") String id) throws Exception {
        // Fetches one load server by primary key and returns the copyProperties result as a
        // GatewayLoadServerVO.
        return baseService.get(id).copyProperties(GatewayLoadServerVO.class);
    }

    @GetMapping("/balance/{balanceId}")
    @Operation(summary = "根据负载ID获取负载服务列表", description = "根据负载ID获取负载服务列表")
    @Parameters({@Parameter(name = "balanceId", description = "负载ID", required = true, in = ParameterIn.PATH)})
    public List<GatewayLoadServerVO> getByBalanceId(@PathVariable("balanceId") String balanceId) throws Exception {
        // The manager already returns VOs, so its list is handed back without conversion.
        return baseService.getByBalanceId(balanceId);
    }

    /**
     * Shares the /balance/{balanceId} path with the GET above; only the HTTP method decides
     * between listing and deleting.
     */
    @DeleteMapping("/balance/{balanceId}")
    @Operation(summary = "根据负载ID删除记录")
    @Parameter(name = "balanceId", description = "负载ID", in = ParameterIn.PATH)
    public ResponseInfoEnums deleteByBalanceId(@PathVariable String balanceId){
        // True becomes SUCCESS_OPTION and false becomes FAIL_OPTION. A false result raises no
        // exception, so callers must inspect the returned enum to notice a failed delete.
        return baseService.deleteByBalanceId(balanceId) ? ResponseInfoEnums.SUCCESS_OPTION : ResponseInfoEnums.FAIL_OPTION;
    }
}
