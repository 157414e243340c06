/*
 * Builds dashboard figures for the integration center from local manager queries and from calls to
 * user and tenant services through Feign clients. getSystemStatistics fills one SystemStatisticsVO
 * step by step. Its connector, data set and data source type figures follow the optional systemId,
 * but its service choreography figures are never filtered by it. The API and data source type
 * figures depend on the connector list loaded first and stay unset when that list yields nothing.
 * getMySicStatistics returns overall totals.
 */
package com.branovik.sic.rd.controller;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.branovik.base.core.domain.page.PageBean;
import com.branovik.base.core.domain.query.QueryFilter;
import com.branovik.sic.core.manager.SicDataSetManager;
import com.branovik.sic.core.manager.SicServiceChoreographyManager;
import com.branovik.sic.core.manager.SicSysApiManager;
import com.branovik.sic.core.manager.SicSysConnectorManager;
import com.branovik.sic.core.model.SicSysConnector;
import com.branovik.sic.core.vo.SicStatisticsVO;
import com.branovik.sic.core.vo.SystemStatisticsVO;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.tenant.feign.client.restful.SystemFeignClient;
import com.branovik.uc.feign.client.dto.BusSystemDTO;
import com.branovik.uc.feign.client.restful.UserFeignClient;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 集成中心统计接口
 */
@RestController
@RequestMapping("/dev/sysStatistics/v1")
@Tag(name = "集成中心统计接口")
public class SicStatisticsController {
    /**
     * Remote client whose paged business-system query supplies both the external system list and
     * its total.
     */
    @Resource
    UserFeignClient userFeignClient;
    @Resource
    SicSysConnectorManager sicSysConnectorManager;
    @Resource
    SicSysApiManager sicSysApiManager;
    @Resource
    SicServiceChoreographyManager sicServiceChoreographyManager;
    @Resource
    SicDataSetManager sicDataSetManager;
    /**
     * Remote client that is asked for counts per data source type.
     */
    @Resource
    SystemFeignClient systemFeignClient;

    @GetMapping("getExternalSystemList")
    @Operation(summary = "获取外部系统列表")
    public List<BusSystemDTO> getExternalSystemList(){
        QueryFilter<?> queryFilter = QueryFilter.build();
        // Requests page 1 with the PageBean.WITHOUT_PAGE size, and passes back only the rows of
        // the returned page.
        queryFilter.setPageBean(new PageBean(1,PageBean.WITHOUT_PAGE));
        return userFeignClient.getBusSystemPage(queryFilter).getRows();
    }

    @GetMapping("getSystemStatistics")
    @Operation(summary = "根据系统id获取统计数据")
    @Parameter(name = "systemId", description = "id", in = ParameterIn.QUERY)
    public SystemStatisticsVO getSystemStatistics(@RequestParam(required = false) String systemId){
        SystemStatisticsVO systemStatisticsVO = new SystemStatisticsVO();

        systemStatisticsVO.setConnector(sicSysConnectorManager.getStatistics(systemId));
        // The systemId filter applies only when systemId is non-empty, so a null or empty id loads
        // every connector. Only id, type and data are selected, which are the columns the later
        // steps read.
        List<SicSysConnector> sysConnectors = sicSysConnectorManager.list(Wrappers.<SicSysConnector>lambdaQuery()
                .eq(StrUtil.isNotEmpty(systemId),SicSysConnector::getSysExternalId, systemId)
                .select(SicSysConnector::getId,SicSysConnector::getType,SicSysConnector::getData));
        List<String> sysConnectorIds = sysConnectors.stream().map(SicSysConnector::getId).toList();
        // With no connectors, the API statistics call is skipped and the api figure stays unset.
        if(!sysConnectorIds.isEmpty()){
            systemStatisticsVO.setApi(sicSysApiManager.getStatistics(sysConnectorIds));
        }
        systemStatisticsVO.setServiceChoreography(sicServiceChoreographyManager.getStatistics());
        systemStatisticsVO.setDataSet(sicDataSetManager.getStatistics(systemId));
        // Keeps the connectors whose type equals ApiTypeEnum.DATA_SOURCE; their data values are
        // then sent in one remote call.
        List<SicSysConnector> dbConnectors = sysConnectors.stream().filter(e -> ApiTypeEnum.DATA_SOURCE.equals(e.getType())).toList();
        if(!dbConnectors.isEmpty()){
            //获取数据源类型统计
            Map<String,Integer> dbTypeStatistics =  systemFeignClient.getDatasourceTypeStatistics(dbConnectors.stream().map(SicSysConnector::getData).toList());
            systemStatisticsVO.setDataSourceType(dbTypeStatistics);
        }

        return systemStatisticsVO;
    }

    @GetMapping("getMySicStatistics")
    @Operation(summary = "获取我的集成数据统计")
    public SicStatisticsVO getMySicStatistics(){
        SicStatisticsVO sicStatisticsVO = new SicStatisticsVO();
        QueryFilter<?> queryFilter = QueryFilter.build();
        // A page size of 1 keeps the remote call small. Only the page total is read, and it gives
        // the number of external systems.
        queryFilter.setPageBean(new PageBean(1,1));
        sicStatisticsVO.setExternalSystemCount(userFeignClient.getBusSystemPage(queryFilter).getTotal());
        // These counts are unfiltered manager totals and are not limited to any system.
        sicStatisticsVO.setConnectorCount(sicSysConnectorManager.count());
        sicStatisticsVO.setApiCount(sicSysApiManager.count());
        sicStatisticsVO.setServiceChoreographyCount(sicServiceChoreographyManager.count());
        return sicStatisticsVO;
    }

}
