/*
 * Turns the raw API response map into a list of results using the configured outputs. SINGLE_ARRAY
 * returns the first output's values as one list, and MULTIPLE_ARRAY zips several outputs into row
 * maps. Both first normalise each value to a list: null becomes empty and a non-list becomes a
 * one-element list. They then pass it through the shared postProcess, which may run a Groovy
 * script per output.
 */
package com.branovik.sic.data.set.enums;

import com.branovik.base.core.utils.MapUtil;
import com.branovik.sic.data.set.dto.DataSetOutputDTO;
import com.branovik.sic.data.set.resolver.ApiResultResolver;
import com.branovik.sic.data.set.run.DataSetRunInfo;
import com.branovik.sic.groovy.utils.GroovyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum DataSetApiResultTypeEnum implements ApiResultResolver {
    /** 单数组 **/
    SINGLE_ARRAY("单数组") {
        @Override
        public List<?> resolve(DataSetRunInfo runInfo, Map<String,Object> data) {
            if(runInfo.getOutputs().isEmpty()){
                return new ArrayList<>();
            }
            // Only the first configured output is read; any others are ignored.
            DataSetOutputDTO dataSetOutput = runInfo.getOutputs().get(0);
            Object obj = data.get(dataSetOutput.getParamName());
            List<?> list;
            if(obj == null){
                list = new ArrayList<>();
            }else if(obj instanceof List<?> temp){
                list = temp;
            }else{
                // A single non-list value is wrapped, so for example a response value of 5 becomes
                // [5].
                list =List.of(obj);
            }
            list = postProcess(dataSetOutput,list);
            return list;
        }
    },
    /** 多数组 **/
    MULTIPLE_ARRAY("多数组") {
        protected static final Logger logger = LoggerFactory.getLogger(DataSetApiResultTypeEnum.class);
        @Override
        public List<?> resolve(DataSetRunInfo runInfo, Map<String,Object> data) {
            if(runInfo.getOutputs().isEmpty()){
                return new ArrayList<>();
            }
            Map<String, List<?>> tempData = new HashMap<>();
            List<?> tempDataValue;
            // When two outputs share a parameter name, the later one's processed list replaces the
            // earlier one in tempData.
            for (DataSetOutputDTO output : runInfo.getOutputs()) {
                if (data.get(output.getParamName()) == null) {
                    tempDataValue = new ArrayList<>();
                } else if (data.get(output.getParamName()) instanceof List<?> list) {
                    tempDataValue = list;
                } else {
                    tempDataValue = Collections.singletonList(data.get(output.getParamName()));
                }
                tempDataValue = postProcess(output,tempDataValue);
                tempData.put(output.getParamName(), tempDataValue);
            }
            // The row count is the longest column. For example, a=[1,2,3] and b=[x] give 3 rows:
            // {a:1,b:x}, {a:2,b:null} and {a:3,b:null}.
            int dataSize = tempData.values()
                    .stream()
                    .mapToInt(List::size)
                    .max()
                    .orElse(0);
            List<Object> results = new ArrayList<>();
            for(int i = 0; i < dataSize; i++){
                Map<String,Object> result = new HashMap<>();
                for(var output : runInfo.getOutputs()){
                    List<?> columnData = tempData.get(output.getParamName());
                    // Shorter columns are padded with null rather than causing an index error.
                    result.put(output.getParamName(),i >= columnData.size() ? null : columnData.get(i));
                }
                results.add(result);
            }
            return results;
        }
    };
    private String desc;
    DataSetApiResultTypeEnum(String desc){
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    /**
     * Runs with the list bound as the script variable "data", and the script must return a List or
     * a RuntimeException is thrown. A null post-process type fails the equals check, so it behaves
     * like NONE and returns the list unchanged.
     */
    public List<?> postProcess(DataSetOutputDTO output, List<?> data){
        if(ApiOutputPostProcessTypeEnum.GROOVY.equals(output.getPostProcessType())){
            Object afterData = GroovyUtil.executeObject(output.getPostProcess(),MapUtil.buildMap("data",data));
            if(afterData instanceof List<?> list){
                return list;
            }
            throw new RuntimeException("输出数组后置脚本处理，返回值不为List子类,后置处理失败");
        }
        return data;
    }
}
