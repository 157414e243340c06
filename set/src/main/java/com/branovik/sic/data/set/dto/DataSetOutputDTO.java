/*
 * Describes one output of an API data set. The parameter name is the key read from the API
 * response map, and in MULTIPLE_ARRAY results it is also the key of each row. The post-process
 * string is a Groovy script that runs only when the type is GROOVY.
 */
package com.branovik.sic.data.set.dto;

import com.branovik.sic.data.set.enums.ApiOutputPostProcessTypeEnum;

public class DataSetOutputDTO {
    private String paramName;
    private ApiOutputPostProcessTypeEnum postProcessType;
    private String postProcess;


    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public ApiOutputPostProcessTypeEnum getPostProcessType() {
        return postProcessType;
    }

    public void setPostProcessType(ApiOutputPostProcessTypeEnum postProcessType) {
        this.postProcessType = postProcessType;
    }

    public String getPostProcess() {
        return postProcess;
    }

    public void setPostProcess(String postProcess) {
        this.postProcess = postProcess;
    }
}
