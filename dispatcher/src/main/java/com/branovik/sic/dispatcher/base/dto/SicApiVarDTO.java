/*
 * Transfer object for one interface variable, serialised by Jackson under JSON keys equal to the
 * field names and documented for Swagger. mappingType chooses where the value comes from: 0 reads
 * fixedValue and 1 reads script. These codes match the apiVarType codes of ParamTypeEnum
 * FIXED_VALUE and GROOVY. Setters store values as given with no checks, so a mappingType outside 0
 * and 1 or a null one is kept unchanged. Fields are protected, so subclasses of this DTO can reach
 * them directly.
 */
package com.branovik.sic.dispatcher.base.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.base.core.common.domain.dto.BaseDTO;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * <pre>
 * 描述：SicApiVar DTO对象
 * </pre>
 */
@Schema(name = "接口变量表DTO对象", description = "接口变量表DTO对象")
public class SicApiVarDTO extends BaseDTO {

    /**
     * 记录ID
     */
    @JsonProperty("id")
    @Schema(description = "记录ID")
    protected String id;

    /**
     * 编码
     */
    @JsonProperty("code")
    @Schema(description = "编码")
    protected String code;

    /**
     * 名称
     */
    @JsonProperty("name")
    @Schema(description = "名称")
    protected String name;

    /**
     * 数据类型
     */
    @JsonProperty("dataType")
    @Schema(description = "数据类型")
    protected String dataType;

    /**
     * 关键字
     */
    @JsonProperty("key")
    @Schema(description = "关键字")
    protected String key;

    /**
     * 取值类型
     * 0-固定值、
     * 1-groovy脚本；
     */
    @JsonProperty("mappingType")
    @Schema(description = "取值类型;0-固定值；1-groovy脚本；")
    protected Integer mappingType;

    /**
     * 固定值
     */
    @JsonProperty("fixedValue")
    @Schema(description = "固定值;")
    protected String fixedValue;

    /**
     * groovy脚本
     */
    @JsonProperty("script")
    @Schema(description = "groovy脚本")
    protected String script;

    /**
     * 设置 记录ID
     */
    public void setId(String id) {
        // No validation or trimming; an empty or null id is stored as is.
        this.id = id;
    }

    /**
     * 返回 记录ID
     */
    public String getId() {
        return this.id;
    }

    /**
     * 设置 编码
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 返回 编码
     */
    public String getCode() {
        return this.code;
    }

    /**
     * 设置 名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 返回 名称
     */
    public String getName() {
        return this.name;
    }

    /**
     * 设置 数据类型
     */
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * 返回 数据类型
     */
    public String getDataType() {
        return this.dataType;
    }

    /**
     * 设置 关键字
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * 返回 关键字
     */
    public String getKey() {
        return this.key;
    }

    /**
     * 设置 取值类型
     */
    public void setMappingType(Integer mappingType) {
        // Accepts any integer, including codes with no matching ParamTypeEnum.
        this.mappingType = mappingType;
    }

    /**
     * 返回 取值类型
     */
    public Integer getMappingType() {
        return this.mappingType;
    }

    /**
     * 设置 固定值
     */
    public void setFixedValue(String fixedValue) {
        this.fixedValue = fixedValue;
    }

    /**
     * 返回 固定值
     */
    public String getFixedValue() {
        return this.fixedValue;
    }

    /**
     * 设置 groovy脚本
     */
    public void setScript(String script) {
        this.script = script;
    }

    /**
     * 返回 groovy脚本
     */
    public String getScript() {
        return this.script;
    }

}
