/*
 * Manages site instances under /dev/gatewaySiteInstances/v1 and adds listing and bulk deletion
 * keyed by the route ID each instance belongs to. Every handler delegates to the
 * GatewaySiteInstanceManager in baseService. The only local logic converts the boolean delete
 * result into a ResponseInfoEnums value.
 */
package com.branovik.sic.rd.controller;

import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.sic.gateway.manager.GatewaySiteInstanceManager;
import com.branovik.sic.gateway.model.GatewaySiteInstance;
import com.branovik.sic.gateway.vo.GatewaySiteInstanceVO;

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
 * 站点实例表控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/dev/gatewaySiteInstances/v1")
@Tag(name = "站点实例表控制器")
public class GatewaySiteInstanceController extends BaseController<GatewaySiteInstanceManager, GatewaySiteInstance> {
    @GetMapping("/detail/{id}")
    @Operation(summary = "站点实例表数据详情", description = "站点实例表数据详情")
    @Parameters({@Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.PATH)})
    public GatewaySiteInstanceVO detail(@PathVariable("id") String id) throws Exception {
        // Fetches one site instance by primary key and returns the copyProperties result as a
        // GatewaySiteInstanceVO.
        return baseService.get(id).copyProperties(GatewaySiteInstanceVO.class);
    }

    @GetMapping("/route/{routeId}")
    @Operation(summary = "根据路由ID获取站点列表", description = "根据路由ID获取站点列表")
    @Parameters({@Parameter(name = "routeId", description = "路由ID", required = true, in = ParameterIn.PATH)})
    public List<GatewaySiteInstanceVO> getByRouteId(@PathVariable("routeId") String routeId) throws Exception {
        // The manager already yields VOs, so the list for the route is returned without
        // conversion.
        return baseService.getByRouteId(routeId);
    }

    /**
     * Same /route/{routeId} path as the listing above; the DELETE method picks this handler.
     */
    @DeleteMapping("/route/{routeId}")
    @Operation(summary = "根据路由ID删除记录")
    @Parameter(name = "routeId", description = "路由ID", in = ParameterIn.PATH)
    public ResponseInfoEnums deleteByRouteId(@PathVariable String routeId){
        // True gives SUCCESS_OPTION and false gives FAIL_OPTION. No exception signals a failed
        // delete, so callers must read the enum to detect it.
        return baseService.deleteByRouteId(routeId) ? ResponseInfoEnums.SUCCESS_OPTION : ResponseInfoEnums.FAIL_OPTION;
    }
}
