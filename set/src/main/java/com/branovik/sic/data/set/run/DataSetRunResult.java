/*
 * Holds what a run returns: the rows as maps, an ordered list of debug entries and the display
 * column configuration. The no-argument constructor starts both lists empty, while the
 * two-argument one stores whatever lists it gets, null included, and leaves displayColumns null.
 * DebugInfo is a plain record of one step: a title, any detail object, a time cost and the moment
 * it was recorded.
 */
package com.branovik.sic.data.set.run;

import com.branovik.sic.data.set.dto.DataSetDisplayColumnDTO;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 数据集运行结果 封装数据集执行的结果
 */
public class DataSetRunResult {

    /**
     * 执行结果数据
     */
    private List<Map<String, Object>> data = new ArrayList<>();

    /**
     * 调试信息列表
     */
    private List<DebugInfo> debugInfos = new ArrayList<>();

    /**
     * Has no default, so it stays null until setDisplayColumns is called.
     */
    @Schema(description = "展示字段配置")
    private List<DataSetDisplayColumnDTO> displayColumns;

    public DataSetRunResult() {
    }

    public DataSetRunResult(List<Map<String, Object>> data, List<DebugInfo> debugInfos) {
        this.data = data;
        this.debugInfos = debugInfos;
    }

    /**
     * Returns the held list, not a copy, so rows the caller adds land in this result.
     */
    public List<Map<String, Object>> getData() {
        return data;
    }

    public void setData(List<Map<String, Object>> data) {
        this.data = data;
    }

    public List<DebugInfo> getDebugInfos() {
        return debugInfos;
    }

    public void setDebugInfos(List<DebugInfo> debugInfos) {
        this.debugInfos = debugInfos;
    }

    public List<DataSetDisplayColumnDTO> getDisplayColumns() {
        return displayColumns;
    }

    public void setDisplayColumns(List<DataSetDisplayColumnDTO> displayColumns) {
        this.displayColumns = displayColumns;
    }

    /**
     * 调试信息 记录执行过程中的关键信息和耗时
     */
    public static class DebugInfo {
        /**
         * 信息标题
         */
        private String title;

        /**
         * 详细信息
         */
        private Object detail;

        /**
         * 耗时
         */
        private Long timeConsume;

        /**
         * 记录时间
         */
        private LocalDateTime time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getDetail() {
            return detail;
        }

        /**
         * Typed as Object so any value, such as a map or a list of rows, can be attached.
         */
        public void setDetail(Object detail) {
            this.detail = detail;
        }

        public Long getTimeConsume() {
            return timeConsume;
        }

        public void setTimeConsume(Long timeConsume) {
            this.timeConsume = timeConsume;
        }

        public LocalDateTime getTime() {
            return time;
        }

        public void setTime(LocalDateTime time) {
            this.time = time;
        }
    }

}
