/*
 * Contract for SQL executors: each reports the SqlTypeEnum it handles and runs a SqlModel.
 */
package com.branovik.sic.dispatcher.datasource.handler.execute;

import com.branovik.sic.dispatcher.datasource.enums.SqlTypeEnum;
import com.branovik.sic.dispatcher.datasource.model.SqlModel;

public interface SqlExecute {
    SqlTypeEnum getSqlType();
    Object exec(SqlModel sqlModel);
}
