/*
 * Runs INSERT-tagged SqlModels by passing the SQL text and positional parameters to
 * CommonManager.execute and returning its result unchanged.
 */
package com.branovik.sic.dispatcher.datasource.handler.execute.impl;

import com.branovik.base.mybatisplus.mvc.manager.CommonManager;
import com.branovik.sic.dispatcher.datasource.enums.SqlTypeEnum;
import com.branovik.sic.dispatcher.datasource.handler.execute.SqlExecute;
import com.branovik.sic.dispatcher.datasource.model.SqlModel;

import jakarta.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class InsertExecute implements SqlExecute {

    @Resource
    private CommonManager commonManager;

    @Override
    public SqlTypeEnum getSqlType() {
        return SqlTypeEnum.INSERT;
    }

    @Override
    public Object exec(SqlModel sqlModel) {
        // Without @Transactional, any transaction around this insert comes from the caller.
        return commonManager.execute(sqlModel.getSql(), sqlModel.getSqlParams());
    }
}
