/*
 * Works out the value of one API input parameter according to how it is supplied. Each constant
 * computes the value and stores it on the DTO as the parsed value, then returns that same object,
 * so callers can read it from either place.
 */
package com.branovik.sic.data.set.enums;

import com.branovik.base.core.utils.DataConvertUtil;
import com.branovik.sic.data.set.dto.DataSetApiInputDTO;
import com.branovik.sic.data.set.resolver.InputResolver;
import com.branovik.sic.groovy.utils.GroovyUtil;

import java.util.HashMap;
import java.util.Map;

public enum DataSetApiInputTypeEnum implements InputResolver {
    /** 固定值 **/
    FIXED_VALUE{
        @Override
        public Object resolve(DataSetApiInputDTO apiInputDTO, Map<String, Object> inputMap) {
            // The configured value is used unchanged, with no conversion.
            apiInputDTO.setParsedParamValue(apiInputDTO.getParamValue());
            return apiInputDTO.getParsedParamValue();
        }
    },
    /** groovy脚本动态参数 **/
    GROOVY{
        @Override
        public Object resolve(DataSetApiInputDTO apiInputDTO, Map<String, Object> inputMap) {
            // The script gets an empty variable map, so it cannot read inputMap.
            apiInputDTO.setParsedParamValue(GroovyUtil.executeObject(DataConvertUtil.convertString(apiInputDTO.getParamValue()),new HashMap<>()));
            return apiInputDTO.getParsedParamValue();
        }
    },
    /** 参数输入 **/
    PARAM_INPUT{
        @Override
        public Object resolve(DataSetApiInputDTO apiInputDTO,Map<String,Object> inputMap) {
            // The value is taken from the caller's input map by parameter name, so a missing key
            // yields null.
            apiInputDTO.setParsedParamValue(inputMap.get(apiInputDTO.getParamName()));
            return apiInputDTO.getParsedParamValue();
        }
    };
}
