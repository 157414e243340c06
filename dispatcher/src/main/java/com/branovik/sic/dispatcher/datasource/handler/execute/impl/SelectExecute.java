/*
 * Runs SELECT-tagged SqlModels through CommonManager's custom-SQL queries. It wraps the model's
 * query conditions, sort order and optional paging in a QueryFilter and passes that along with the
 * raw SQL and its positional parameters.
 */
package com.branovik.sic.dispatcher.datasource.handler.execute.impl;

import com.branovik.base.core.domain.query.QueryFilter;
import com.branovik.base.mybatisplus.mvc.manager.CommonManager;
import com.branovik.sic.dispatcher.datasource.enums.SqlTypeEnum;
import com.branovik.sic.dispatcher.datasource.handler.execute.SqlExecute;
import com.branovik.sic.dispatcher.datasource.model.SqlModel;

import jakarta.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class SelectExecute implements SqlExecute {
    @Resource
    private CommonManager commonManager;

    @Override
    public SqlTypeEnum getSqlType() {
        return SqlTypeEnum.SELECT;
    }

    @Override
    public Object exec(SqlModel sqlModel) {
        // Conditions and sorter are set before the paging check, so both query branches apply
        // them.
        QueryFilter queryFilter = QueryFilter.build();
        queryFilter.setQueries(sqlModel.getQueries());
        queryFilter.setSorter(sqlModel.getSorter());
        //没有分页信息
        if (sqlModel.getPageBean() == null) {
            return commonManager.queryByCustomSqlNoPage(sqlModel.getSql(), queryFilter, sqlModel.getSqlParams());
        }
        //有分页信息
        queryFilter.setPageBean(sqlModel.getPageBean());
        return commonManager.queryByCustomSql(sqlModel.getSql(), queryFilter, sqlModel.getSqlParams());
    }
}
