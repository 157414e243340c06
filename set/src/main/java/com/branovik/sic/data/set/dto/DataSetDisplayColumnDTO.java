/*
 * Describes how one display column of a data set is post-processed. Each row is a map keyed by
 * column name, and the post-process type picks the DisplayColumnPostProcessTypeEnum constant that
 * rewrites that column's cell. The post-process string is read by those constants in different
 * ways, and the reference dictionary is used only by REF_DICTIONARY.
 */
package com.branovik.sic.data.set.dto;

import com.branovik.sic.data.set.enums.DisplayColumnPostProcessTypeEnum;

import java.util.Map;

public class DataSetDisplayColumnDTO {
    private String columnName;
    private String columnDesc;
    private DisplayColumnPostProcessTypeEnum postProcessType;
    /**
     * Holds a Groovy script for GROOVY, the literal cell value for FIXED_VALUE, or a JSON list of
     * key/value entries for FIXED_DICTIONARY; it is ignored by NONE and REF_DICTIONARY.
     */
    private String postProcess;
    /** 字典引用 key,value表 **/
    private Map<String,String> refDcitMap;


    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnDesc() {
        return columnDesc;
    }

    public void setColumnDesc(String columnDesc) {
        this.columnDesc = columnDesc;
    }

    public DisplayColumnPostProcessTypeEnum getPostProcessType() {
        return postProcessType;
    }

    public void setPostProcessType(DisplayColumnPostProcessTypeEnum postProcessType) {
        this.postProcessType = postProcessType;
    }

    public String getPostProcess() {
        return postProcess;
    }

    public void setPostProcess(String postProcess) {
        this.postProcess = postProcess;
    }


    public Map<String, String> getRefDcitMap() {
        return refDcitMap;
    }

    public void setRefDcitMap(Map<String, String> refDcitMap) {
        this.refDcitMap = refDcitMap;
    }
}
