/*
 * Builds ApiDispatcherInfo and runs APIs through ApiDispatcher. Both execute paths use the private
 * buildDispatcherInfo, which reads type and connector from the API's JSON config and loads the
 * connector. Debug calls pass unsaved JSON, while runtime calls load the saved SicSysApi first.
 * SicDataSetManager also calls the public buildDispatcherInfo.
 */
package com.branovik.sic.core.manager;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.fasterxml.jackson.databind.JsonNode;
import com.branovik.base.core.utils.JsonUtil;
import com.branovik.base.mybatisplus.mvc.manager.impl.BaseManagerImpl;
import com.branovik.sic.core.dao.SicSysApiDao;
import com.branovik.sic.core.dto.ApiDispatcherDTO;
import com.branovik.sic.core.model.SicSysApi;
import com.branovik.sic.core.model.SicSysConnector;
import com.branovik.sic.dispatcher.base.constants.DispatcherConsts;
import com.branovik.sic.dispatcher.base.core.ApiDispatcher;
import com.branovik.sic.dispatcher.base.core.dto.ApiExecuteResultDTO;
import com.branovik.sic.dispatcher.base.dto.SicSysConnectorDTO;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;
import com.branovik.sic.dispatcher.base.param.InputParam;

import jakarta.annotation.Resource;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 接口 manager
 */
@Service
public class SicSysApiManager extends BaseManagerImpl<SicSysApiDao, SicSysApi> {

    @Resource
    private ApiDispatcher apiDispatcher;

    @Resource
    private SicSysConnectorManager sicSysConnectorManager;

    /**
     * 调试调用：按请求中的接口配置执行
     */
    public ApiExecuteResultDTO execute(ApiDispatcherDTO dto) throws Exception {
        // The request's jsonData is used even when id names a saved API, so edits can be tried
        // before they are saved.
        ApiDispatcherInfo info = buildDispatcherInfo(dto.getId(), dto.getJsonData());
        // Input params pass through in the caller's [{key, value}] shape.
        info.setInputParams(dto.getInputParams());
        return apiDispatcher.doDispatch(info);
    }

    /**
     * 运行时调用：执行已保存的接口
     */
    public ApiExecuteResultDTO execute(String apiId, Map<String, Object> params) throws Exception {
        ApiDispatcherInfo info = buildDispatcherInfo(apiId);
        // Turns the map into the same [{key, value}] list shape that debug calls send: {a=1}
        // becomes one InputParam with key a and value 1.
        info.setInputParams(JsonUtil.toJsonNode(params.entrySet().stream().map(e -> new InputParam(e.getKey(), e.getValue())).toList()));
        return apiDispatcher.doDispatch(info);
    }

    /**
     * 已保存接口的调度信息（不含入参）
     */
    public ApiDispatcherInfo buildDispatcherInfo(String apiId) throws IOException {
        SicSysApi sicSysApi = get(apiId);
        // Throws when no API has this id.
        Assert.notNull(sicSysApi, "接口不存在：{}", apiId);
        return buildDispatcherInfo(apiId, sicSysApi.getJsonData());
    }

    /**
     * 调度信息：类型与连接取自接口配置的 type、connector
     */
    private ApiDispatcherInfo buildDispatcherInfo(String apiId, String jsonData) throws IOException {
        JsonNode disposition = JsonUtil.toBean(jsonData, JsonNode.class);
        ApiDispatcherInfo info = new ApiDispatcherInfo();
        info.setId(apiId);
        // A missing type field reads as an empty string, and valueOf throws
        // IllegalArgumentException for it or for any name that is not an ApiTypeEnum constant.
        info.setType(ApiTypeEnum.valueOf(disposition.path(DispatcherConsts.FIELD_TYPE).asText()));
        // A missing connector field gives an empty id.
        info.setConnectorId(disposition.path(DispatcherConsts.FIELD_CONNECTOR).asText());
        // The full config is kept for the dispatcher next to the fields taken from it.
        info.setDispositionJson(jsonData);
        SicSysConnector connector = sicSysConnectorManager.get(info.getConnectorId());
        // Throws when the connector named in the config does not exist.
        Assert.notNull(connector, "连接不存在：{}", info.getConnectorId());
        // Copied into the DTO type the dispatcher module uses.
        info.setSicSysConnectorDTO(connector.copyProperties(SicSysConnectorDTO.class));
        return info;
    }

    /**
     * 查找编码相同的其他接口
     */
    public SicSysApi getExist(String id, String code) {
        // Same duplicate-code rule as the other managers: the row's own id is excluded only when
        // id is non-empty.
        return lambdaQuery().eq(SicSysApi::getCode, code).ne(StrUtil.isNotEmpty(id), SicSysApi::getId, id)
                .list().stream().findFirst().orElse(null);
    }

    /**
     * 这些连接下的接口数
     */
    public Long getStatistics(List<String> connectorIds) {
        // Counts APIs whose connectorId is in the given list, using an IN condition.
        return lambdaQuery().in(SicSysApi::getConnectorId, connectorIds).count();
    }
}
