/*
 * 替身：平台基础库（com.branovik.base.tablemeta）的元数据工具。这里各库类型都读 JDBC 元数据，dbType 不影响结果。
 */
package com.branovik.base.tablemeta.table.util;

import com.branovik.base.core.utils.AppUtil;
import com.branovik.base.dynamicdatasource.database.DatabaseContext;
import com.branovik.base.tablemeta.table.meta.impl.BaseTableMeta;

public class MetaDataUtil {

    public static BaseTableMeta getBaseTableMetaAfterSetDT(String dbType) {
        return new BaseTableMeta(AppUtil.getBean(DatabaseContext.class));
    }
}
