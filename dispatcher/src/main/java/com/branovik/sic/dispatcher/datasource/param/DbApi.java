/*
 * Request model, bound from JSON through Jackson, that describes one database operation. It
 * carries a sql string, a structured SqlConfig naming the table, filter, output, sort, paging and
 * update or insert fields, and a list of output parameters. Values that vary per call are Param
 * objects whose parsed values are read later. SqlHelpper turns the order, output and page sections
 * into a FieldSort list, a column string and a PageBean.
 */
package com.branovik.sic.dispatcher.datasource.param;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.base.core.enums.entity.QueryOP;
import com.branovik.sic.dispatcher.base.param.OutputParam;
import com.branovik.sic.dispatcher.base.param.Param;

import java.util.List;

//定义请求参数，针对数据库操作的接口
public class DbApi {


    @JsonProperty("sqlConfig")
    private SqlConfig sqlConfig;

    @JsonProperty("sql")
    private String sql;

    @JsonProperty("paramsOutput")
    private List<OutputParam> paramsOutput;

    /** sql中?的参数值，由变量解析得到 */
    private List<Object> sqlParams;

    public SqlConfig getSqlConfig() {
        return sqlConfig;
    }

    public void setSqlConfig(SqlConfig sqlConfig) {
        this.sqlConfig = sqlConfig;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public List<OutputParam> getParamsOutput() {
        return paramsOutput;
    }

    public void setParamsOutput(List<OutputParam> paramsOutput) {
        this.paramsOutput = paramsOutput;
    }

    public List<Object> getSqlParams() {
        return sqlParams;
    }

    public void setSqlParams(List<Object> sqlParams) {
        this.sqlParams = sqlParams;
    }

    /**
     * Structured form of the operation. sqlType is a plain String, so JSON binding accepts any
     * text and does not check it against SqlTypeEnum.
     */
    public static class SqlConfig {
        @JsonProperty("sqlType")
        private String sqlType;
        @JsonProperty("tableName")
        private String tableName;
        /**
         * Filter conditions; the wildcard type lets each entry carry a differently typed value,
         * such as a String for one field and an Integer for another.
         */
        @JsonProperty("fieldsWhere")
        private List<FieldsWhere<?>> fieldsWhere;
        /**
         * Columns to select; null or empty makes fieldsOut2SelectColumns produce " * ".
         */
        @JsonProperty("fieldsOut")
        private List<FieldsOut> fieldsOut;
        /**
         * Sort columns; fieldsOrder2Sorter keeps the list order when it builds the FieldSort
         * entries.
         */
        @JsonProperty("fieldsOrder")
        private List<FieldsOrder> fieldsOrder;
        /**
         * Paging section; page2PageBean dereferences it, so it must be non-null when paging is
         * converted.
         */
        @JsonProperty("page")
        private Page page;
        /**
         * Column assignments for an update, each a field name plus a Param value.
         */
        @JsonProperty("fieldsUpdate")
        private List<FieldsUpdateInsert<?>> fieldsUpdate;
        /**
         * Same shape as fieldsUpdate, holding the column values for an insert.
         */
        @JsonProperty("fieldsInsert")
        private List<FieldsUpdateInsert<?>> fieldsInsert;

        public String getSqlType() {
            return sqlType;
        }

        public void setSqlType(String sqlType) {
            this.sqlType = sqlType;
        }

        public String getTableName() {
            return tableName;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }

        public List<FieldsWhere<?>> getFieldsWhere() {
            return fieldsWhere;
        }

        public void setFieldsWhere(List<FieldsWhere<?>> fieldsWhere) {
            this.fieldsWhere = fieldsWhere;
        }

        public List<FieldsOut> getFieldsOut() {
            return fieldsOut;
        }

        public void setFieldsOut(List<FieldsOut> fieldsOut) {
            this.fieldsOut = fieldsOut;
        }

        public List<FieldsOrder> getFieldsOrder() {
            return fieldsOrder;
        }

        public void setFieldsOrder(List<FieldsOrder> fieldsOrder) {
            this.fieldsOrder = fieldsOrder;
        }

        public Page getPage() {
            return page;
        }

        public void setPage(Page page) {
            this.page = page;
        }

        /**
         * Paging request. page2PageBean unboxes selectPage, so that flag must be set whenever the
         * page is converted. pageNum and pageSize are Params whose parsed Integer values go into
         * the PageBean.
         */
        public static class Page {
            /**
             * JSON key names of the two Param fields below, matching their JsonProperty values.
             */
            public static final String PAGE_SIZE = "pageSize";
            public static final String PAGE_NUM = "pageNum";

            @JsonProperty("selectPage")
            private Boolean selectPage;//是否需要分页
            /**
             * Passed as the third PageBean constructor argument; it is only read when selectPage
             * is true.
             */
            @JsonProperty("showTotal")
            private Boolean showTotal;//是否需要总数
            @JsonProperty("pageSize")
            private Param<Integer> pageSize;
            @JsonProperty("pageNum")
            private Param<Integer> pageNum;

            public Boolean getSelectPage() {
                return selectPage;
            }

            public void setSelectPage(Boolean selectPage) {
                this.selectPage = selectPage;
            }

            public Boolean getShowTotal() {
                return showTotal;
            }

            public void setShowTotal(Boolean showTotal) {
                this.showTotal = showTotal;
            }

            public Param<Integer> getPageSize() {
                return pageSize;
            }

            public void setPageSize(Param<Integer> pageSize) {
                this.pageSize = pageSize;
            }

            public Param<Integer> getPageNum() {
                return pageNum;
            }

            public void setPageNum(Param<Integer> pageNum) {
                this.pageNum = pageNum;
            }
        }

        /**
         * A Param value paired with the column it targets; one class serves both the update and
         * insert lists.
         */
        public static class FieldsUpdateInsert<T> extends Param<T> {
            @JsonProperty("fieldName")
            private String fieldName;

            public String getFieldName() {
                return fieldName;
            }

            public void setFieldName(String fieldName) {
                this.fieldName = fieldName;
            }
        }

        /**
         * A Param value compared against the column fieldName using the QueryOP held in relation.
         */
        public static class FieldsWhere<T> extends Param<T> {
            @JsonProperty("fieldName")
            private String fieldName;
            @JsonProperty("relation")
            private QueryOP relation;

            public String getFieldName() {
                return fieldName;
            }

            public void setFieldName(String fieldName) {
                this.fieldName = fieldName;
            }

            public QueryOP getRelation() {
                return relation;
            }

            public void setRelation(QueryOP relation) {
                this.relation = relation;
            }
        }

        /**
         * Output column with an optional alias; a null or empty alias leaves the column without an
         * AS clause.
         */
        public static class FieldsOut {
            @JsonProperty("fieldName")
            private String fieldName;
            @JsonProperty("fieldAlias")
            private String fieldAlias;

            public String getFieldName() {
                return fieldName;
            }

            public void setFieldName(String fieldName) {
                this.fieldName = fieldName;
            }

            public String getFieldAlias() {
                return fieldAlias;
            }

            public void setFieldAlias(String fieldAlias) {
                this.fieldAlias = fieldAlias;
            }
        }

        /**
         * fieldAlias holds the sort direction: it must equal a FieldSortEnum constant name
         * exactly, because Enum.valueOf throws IllegalArgumentException for an unknown name and
         * NullPointerException for null.
         */
        public static class FieldsOrder {
            @JsonProperty("fieldName")
            private String fieldName;
            @JsonProperty("fieldAlias")
            private String fieldAlias;

            public String getFieldName() {
                return fieldName;
            }

            public void setFieldName(String fieldName) {
                this.fieldName = fieldName;
            }

            public String getFieldAlias() {
                return fieldAlias;
            }

            public void setFieldAlias(String fieldAlias) {
                this.fieldAlias = fieldAlias;
            }
        }
    }
}
