/*
 * Shapes the result of a data-source call. For SELECT configs that define output params, it
 * serialises the result to JSON and builds a map from each OutputParam key to the value read at
 * its JSONPath. Otherwise it returns the result unchanged, or null when the result or the
 * SqlConfig is missing.
 */
package com.branovik.sic.dispatcher.datasource.handler;

import com.alibaba.fastjson.JSONPath;
import com.branovik.base.core.utils.JsonUtil;
import com.branovik.sic.dispatcher.base.core.OutputParameterResolver;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;
import com.branovik.sic.dispatcher.base.param.Disposition;
import com.branovik.sic.dispatcher.base.param.OutputParam;
import com.branovik.sic.dispatcher.datasource.enums.SqlTypeEnum;
import com.branovik.sic.dispatcher.datasource.param.DbApi;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.springframework.stereotype.Component;

/**
 * 输出处理器解析
 * <p> Title: DataSourceOutputHandlerResolver </p>
 * <p> Description: 输出处理器解析 </p>
 *
 */
@Component
public class DataSourceOutputHandlerResolver implements OutputParameterResolver {
    @Override
    public boolean supports(ApiDispatcherInfo info) {
        return ApiTypeEnum.DATA_SOURCE.equals(info.getType());
    }

    @Override
    public Object resolveArgument(ApiDispatcherInfo info, Object result) {
        // getDbApi is called on the disposition without a null check, relying on the input
        // resolver having set it.
        Disposition disposition = info.getDisposition();
        DbApi.SqlConfig sqlConfig = Optional.ofNullable(disposition.getDbApi())
                .map(DbApi::getSqlConfig).orElse(null);
        if (result == null || sqlConfig == null) {
            return null;
        }
        // 查询类型且配置了输出参数时
        if (SqlTypeEnum.SELECT.getValue().equals(sqlConfig.getSqlType()) && disposition.getDbApi().getParamsOutput() != null) {
            // 重置输出字段
            String resultJson = JsonUtil.toJsonString(result);
            Map<String, Object> resMap = new HashMap<>();
            for (OutputParam outputParam : disposition.getDbApi().getParamsOutput()) {
                Object value = JSONPath.read(resultJson, outputParam.getPath());
                resMap.put(outputParam.getKey(), value);
            }
            return resMap;
        }
        // 默认返回原结果
        return result;
    }
}
