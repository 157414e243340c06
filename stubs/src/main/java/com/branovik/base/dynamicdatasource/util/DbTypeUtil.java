/*
 * 替身：平台基础库（com.branovik.base.dynamicdatasource）的数据库类型工具。
 */
package com.branovik.base.dynamicdatasource.util;

import com.branovik.base.core.utils.AppUtil;
import com.branovik.base.dynamicdatasource.database.DatabaseContext;

public class DbTypeUtil {

    /**
     * 当前线程所用数据源的数据库类型
     */
    public static String getDbType() {
        return AppUtil.getBean(DatabaseContext.class).getCurrentConfig().getDbType();
    }
}
