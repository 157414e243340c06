/*
 * Produces a data set's rows in two steps: resolveData fetches raw data as a map, and
 * transformData turns that map into a list. API fetches through the ApiDispatcher bean and hands
 * the response map to the run's result type for shaping. STATIC asks a matching StaticDataResolver
 * bean for rows, stores them under DEFAULT_KEY, and reads them back from there. So transformData
 * for each constant expects the map that its own resolveData built.
 */
package com.branovik.sic.data.set.enums;

import com.branovik.base.core.utils.AppUtil;
import com.branovik.base.core.utils.MapUtil;
import com.branovik.sic.data.set.resolver.DataResolver;
import com.branovik.sic.data.set.resolver.StaticDataResolver;
import com.branovik.sic.data.set.run.DataSetRunInfo;
import com.branovik.sic.dispatcher.base.core.ApiDispatcher;
import com.branovik.sic.dispatcher.base.core.dto.ApiExecuteResultDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum DataSetTypeEnum implements DataResolver {
    /** 接口数据集 **/
    API("接口数据集"){
        @Override
        public Map<String, Object> resolveData(DataSetRunInfo runInfo) throws Exception {
            ApiDispatcher apiDispatcher = AppUtil.getBean(ApiDispatcher.class);
            ApiExecuteResultDTO apiExecuteResultDTO =  apiDispatcher.doDispatch(runInfo.getApiDispatcherInfo());
            Object data = apiExecuteResultDTO.getData();
            // A null response becomes an empty map, and any type other than a Map is rejected.
            if(data == null){
                return  new HashMap<>();
            } else if (data instanceof Map<?,?> dataMap) {
                // This cast is unchecked: a map with non-string keys passes here and is only
                // noticed when it is later read.
                return (Map<String, Object>) dataMap;
            } else {
                throw new RuntimeException("接口返回数据类型为"+data.getClass()+";暂不支持该类型");
            }
        }

        @Override
        public List<?> transformData(DataSetRunInfo runInfo,Map<String,Object> data) {
            // The run's API result type, SINGLE_ARRAY or MULTIPLE_ARRAY, decides how the response
            // is shaped.
            return runInfo.getApiResultType().resolve(runInfo,data);
        }
    },
    /** 静态数据集 **/
    STATIC("静态数据集"){
        @Override
        public Map<String, Object> resolveData(DataSetRunInfo runInfo) throws Exception {
            StaticDataResolver staticDataResolver = DataSetTypeEnum.getStaticDataResolver(runInfo.getStaticType());
            List<Map<String ,Object>> data = staticDataResolver.resolveData(runInfo);
            return MapUtil.buildMap(DEFAULT_KEY,data);
        }

        @Override
        public List<Object> transformData(DataSetRunInfo runInfo, Map<String, Object> data) {
            Object result =  data.get(DEFAULT_KEY);
            if(result == null){
                return new ArrayList<>();
            }
            // A value under DEFAULT_KEY that is not a List yields null, while a missing value
            // yields an empty list.
            return  result instanceof List list ? list : null;
        }

    };
    private String desc;
    DataSetTypeEnum(String desc){
        this.desc = desc;
    }
    /**
     * Returns the first StaticDataResolver bean whose support method accepts the type, in the
     * order the bean map is iterated. If none accepts it, a RuntimeException is thrown.
     */
    public static StaticDataResolver getStaticDataResolver(DataSetStaticTypeEnum type) {
        for (var resolver : AppUtil.getBeansOfType(StaticDataResolver.class).values()) {
            if (resolver.support(type)) {
                return resolver;
            }
        }
        throw new RuntimeException("暂不支持该静态类型数据处理");
    }
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
