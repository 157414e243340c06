/*
 * Rewrites a single column of a row map in place according to the column's post-process type. The
 * default postProcess does nothing, and NONE keeps that behaviour. The other constants replace the
 * cell with a script result, a fixed value, or a dictionary lookup of the current cell, each
 * reading the column's post-process string or reference map.
 */
package com.branovik.sic.data.set.enums;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.branovik.base.core.utils.DataConvertUtil;
import com.branovik.base.core.utils.JsonUtil;
import com.branovik.base.core.utils.MapUtil;
import com.branovik.base.core.utils.ThreadLocalVarCache;
import com.branovik.sic.data.set.dto.DataSetDisplayColumnDTO;
import com.branovik.sic.data.set.dto.DisplayColumnDictDTO;
import com.branovik.sic.groovy.utils.GroovyUtil;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public enum DisplayColumnPostProcessTypeEnum {
    /** 无 **/
    NONE("无"){
    },
    /** groovy 脚本 **/
    GROOVY("groovy脚本"){
        @Override
        public void postProcess(DataSetDisplayColumnDTO displayColumn,Map<String,Object> dataMap) {
            // The script sees the whole row as "data", so it can combine other columns, and its
            // result replaces this column's cell.
            dataMap.put(displayColumn.getColumnName(),GroovyUtil.executeObject(displayColumn.getPostProcess(),MapUtil.buildMap("data",dataMap)));
        }
    },
    /** 固定值 **/
    FIXED_VALUE("固定值"){
        @Override
        public void postProcess(DataSetDisplayColumnDTO displayColumn,Map<String,Object> dataMap) {
            // The cell becomes the configured string whatever it held before.
            dataMap.put(displayColumn.getColumnName(),displayColumn.getPostProcess());
        }
    },
    /** 固定字典 **/
    FIXED_DICTIONARY("固定字典"){
        @Override
        public void postProcess(DataSetDisplayColumnDTO displayColumn,Map<String,Object> dataMap) {
            // An empty dictionary definition leaves the cell untouched.
            if(StrUtil.isNotEmpty(displayColumn.getPostProcess())){
                // The cache key is built from the column name alone, so columns with the same name
                // share the cached dictionary.
                Map<String,Object> dictMap = (Map<String, Object>) ThreadLocalVarCache.getCache("SIC:DATASET:DISPLAY:FIXED_DICTIONARY:"+displayColumn.getColumnName(),key->{
                    List<DisplayColumnDictDTO> dictList =JsonUtil.toList(displayColumn.getPostProcess(),DisplayColumnDictDTO.class);
                    // When dictionary keys repeat, the first entry's value is kept.
                    return dictList.stream().collect(Collectors.toMap(DisplayColumnDictDTO::getKey,DisplayColumnDictDTO::getValue,(a,b)->a));
                });
                Assert.notNull(dictMap,"获取固定字典失败");
                String value = DataConvertUtil.convertString(dataMap.get(displayColumn.getColumnName()));
                // The cell is converted to a string before the lookup, and a value that is not in
                // the dictionary becomes null.
                dataMap.put(displayColumn.getColumnName(),dictMap.get(value));
            }
        }
    },
    /** 引用字典 **/
    REF_DICTIONARY("引用字典"){
        @Override
        public void postProcess(DataSetDisplayColumnDTO displayColumn,Map<String,Object> dataMap) {
            // Without a reference map the cell is left unchanged; otherwise an unmatched value
            // becomes null.
            if(displayColumn.getRefDcitMap() != null ){
                String value = DataConvertUtil.convertString(dataMap.get(displayColumn.getColumnName()));
                dataMap.put(displayColumn.getColumnName(),displayColumn.getRefDcitMap().get(value));
            }
        }
    };
    private String desc;
    DisplayColumnPostProcessTypeEnum(String desc){
        this.desc = desc;
    }
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    /**
     * Does nothing by default, which is the behaviour NONE relies on.
     */
    public void postProcess(DataSetDisplayColumnDTO displayColumn,Map<String,Object> dataMap){

    }
}
