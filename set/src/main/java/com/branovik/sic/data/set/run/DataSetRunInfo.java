/*
 * Mutable holder for one data set run, filled through setters and passed to the resolvers.
 * DataResolver and ApiResultResolver take their configuration from it, and every
 * StaticDataResolver implementation reads its file from fileInputStream. Nothing here checks which
 * fields are set for a given type, and the getters return the stored references, so the lists, the
 * map and the stream are shared with whoever set them.
 */
package com.branovik.sic.data.set.run;

import com.branovik.sic.data.set.dto.DataSetApiInputDTO;
import com.branovik.sic.data.set.dto.DataSetDisplayColumnDTO;
import com.branovik.sic.data.set.dto.DataSetOutputDTO;
import com.branovik.sic.data.set.enums.DataSetApiResultTypeEnum;
import com.branovik.sic.data.set.enums.DataSetStaticTypeEnum;
import com.branovik.sic.data.set.enums.DataSetTypeEnum;
import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 数据集运行时信息 包含数据集配置、类型、输入参数等
 */
public class DataSetRunInfo {

    @Schema(description = "数据集类型")
    private DataSetTypeEnum type;

    /**
     * Each entry pairs with a value in inputParamMap; InputResolver.resolve takes one such entry
     * together with a value map.
     */
    @Schema(description = "接口输入参数配置")
    private List<DataSetApiInputDTO> apiInputs;

    @Schema(description = "接口输出数组模式")
    private DataSetApiResultTypeEnum apiResultType;

    @Schema(description = "输出数据配置")
    private List<DataSetOutputDTO> outputs;

    /**
     * Same element type that DataSetRunResult carries back to the caller.
     */
    @Schema(description = "展示字段配置")
    private List<DataSetDisplayColumnDTO> displayColumns;

    @Schema(description = "接口调用信息")
    private ApiDispatcherInfo apiDispatcherInfo;

    @Schema(description = "输入参数map")
    private Map<String, Object> inputParamMap;

    /**
     * Compared through each StaticDataResolver.support; CSV, EXCEL, JSON and TXT each match
     * exactly one of the resolvers in this package.
     */
    @Schema(description = "静态数据集类型")
    private DataSetStaticTypeEnum staticType;

    /**
     * Consumed by StaticDataResolver.resolveData: the resolvers read it to the end, and the CSV
     * and TXT ones close it, so it cannot be read a second time from the same run info.
     */
    @Schema(description = "静态数据文件流")
    private InputStream fileInputStream;

    /**
     * A Boolean rather than a boolean, so setDebug(null) is accepted and getDebug then returns
     * null instead of the false default.
     */
    @Schema(description = "是否输出调试信息")
    private Boolean debug = false;

    public DataSetTypeEnum getType() {
        return type;
    }

    public void setType(DataSetTypeEnum type) {
        this.type = type;
    }

    public List<DataSetApiInputDTO> getApiInputs() {
        return apiInputs;
    }

    public void setApiInputs(List<DataSetApiInputDTO> apiInputs) {
        this.apiInputs = apiInputs;
    }

    public DataSetApiResultTypeEnum getApiResultType() {
        return apiResultType;
    }

    public void setApiResultType(DataSetApiResultTypeEnum apiResultType) {
        this.apiResultType = apiResultType;
    }

    public List<DataSetOutputDTO> getOutputs() {
        return outputs;
    }

    public void setOutputs(List<DataSetOutputDTO> outputs) {
        this.outputs = outputs;
    }

    public List<DataSetDisplayColumnDTO> getDisplayColumns() {
        return displayColumns;
    }

    public void setDisplayColumns(List<DataSetDisplayColumnDTO> displayColumns) {
        this.displayColumns = displayColumns;
    }

    public ApiDispatcherInfo getApiDispatcherInfo() {
        return apiDispatcherInfo;
    }

    public void setApiDispatcherInfo(ApiDispatcherInfo apiDispatcherInfo) {
        this.apiDispatcherInfo = apiDispatcherInfo;
    }

    public Map<String, Object> getInputParamMap() {
        return inputParamMap;
    }

    public void setInputParamMap(Map<String, Object> inputParamMap) {
        this.inputParamMap = inputParamMap;
    }

    public DataSetStaticTypeEnum getStaticType() {
        return staticType;
    }

    public void setStaticType(DataSetStaticTypeEnum staticType) {
        this.staticType = staticType;
    }

    public InputStream getFileInputStream() {
        return fileInputStream;
    }

    public void setFileInputStream(InputStream fileInputStream) {
        this.fileInputStream = fileInputStream;
    }

    public Boolean getDebug() {
        return debug;
    }

    public void setDebug(Boolean debug) {
        this.debug = debug;
    }
}
