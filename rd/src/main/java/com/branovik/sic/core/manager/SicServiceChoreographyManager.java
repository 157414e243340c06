/*
 * Runs a stored service choreography by its code. It looks up the row, builds a ChainContext from
 * its optional config and the request params, and starts ChainService with the chart JSON. The
 * result is read back from that same context; getStatistics counts all rows.
 */
package com.branovik.sic.core.manager;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.branovik.base.core.common.response.CommonResult;
import com.branovik.base.core.utils.JsonUtil;
import com.branovik.base.mybatisplus.mvc.manager.impl.BaseManagerImpl;
import com.branovik.sic.chain.context.ChainContext;
import com.branovik.sic.chain.dto.ChainConfigDTO;
import com.branovik.sic.chain.dto.ChainSchemaDTO;
import com.branovik.sic.chain.service.ChainService;
import com.branovik.sic.core.dao.SicServiceChoreographyDao;
import com.branovik.sic.core.model.SicServiceChoreography;

import jakarta.annotation.Resource;

import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 服务编排 manager
 */
@Service
public class SicServiceChoreographyManager extends BaseManagerImpl<SicServiceChoreographyDao, SicServiceChoreography> {

    @Resource
    private ChainService chainService;

    /**
     * 按编码运行服务编排，请求参数作为开始节点的输入
     */
    public CommonResult<?> execute(String code, Map<String, Object> params) throws Exception {
        // When several rows share the code, the first one returned is run.
        SicServiceChoreography choreography = lambdaQuery().eq(SicServiceChoreography::getCode, code).list().stream().findFirst().orElse(null);
        // Throws, with the code in the message, when no row matches.
        Assert.notNull(choreography, "服务编排不存在：{}", code);
        ChainContext context = new ChainContext();
        // Config is optional: an empty configJson leaves the context without a ChainConfigDTO.
        if (StrUtil.isNotEmpty(choreography.getConfigJson())) {
            context.setChainConfigDTO(JsonUtil.toBean(choreography.getConfigJson(), ChainConfigDTO.class));
        }
        // The params map is serialized into one JSON string for the start node.
        context.setInputParamsStart(JsonUtil.toJsonString(params));
        chainService.startBySchema(JsonUtil.toBean(choreography.getChartJson(), ChainSchemaDTO.class), context);
        // Read after startBySchema returns, so the result is whatever the chain stored in the
        // context.
        return context.getResult();
    }

    /**
     * 服务编排数
     */
    public Long getStatistics() {
        return count();
    }
}
