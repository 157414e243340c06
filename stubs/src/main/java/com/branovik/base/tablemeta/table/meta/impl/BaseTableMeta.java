/*
 * 替身：平台基础库（com.branovik.base.tablemeta）的表元数据读取，读当前数据源连接的 JDBC 元数据。
 */
package com.branovik.base.tablemeta.table.meta.impl;

import com.branovik.base.core.common.exception.bean.BaseException;
import com.branovik.base.tablemeta.table.model.Table;
import com.branovik.base.tablemeta.table.model.impl.DefaultTable;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.sql.DataSource;

public class BaseTableMeta {

    private final DataSource dataSource;

    public BaseTableMeta(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * 表名包含 pattern 的表：表名 -> 注释
     */
    public Map<String, String> getTablesByName(String pattern) {
        try (Connection connection = dataSource.getConnection();
             ResultSet rs = connection.getMetaData().getTables(connection.getCatalog(), connection.getSchema(),
                     "%" + pattern + "%", new String[]{"TABLE", "BASE TABLE"})) {
            Map<String, String> tables = new LinkedHashMap<>();
            while (rs.next()) {
                tables.put(rs.getString("TABLE_NAME"), rs.getString("REMARKS"));
            }
            return tables;
        } catch (SQLException e) {
            throw new BaseException(e);
        }
    }

    public Table getTableByName(String tableName) {
        try (Connection connection = dataSource.getConnection()) {
            DatabaseMetaData metaData = connection.getMetaData();
            DefaultTable table = null;
            try (ResultSet rs = metaData.getTables(connection.getCatalog(), connection.getSchema(), tableName, null)) {
                if (rs.next()) {
                    table = new DefaultTable(rs.getString("TABLE_NAME"), rs.getString("REMARKS"));
                }
            }
            if (table == null) {
                throw new BaseException("表不存在：" + tableName);
            }
            try (ResultSet rs = metaData.getColumns(connection.getCatalog(), connection.getSchema(), table.getName(), null)) {
                while (rs.next()) {
                    table.getColumns().add(new Table.Column(rs.getString("COLUMN_NAME"), rs.getString("TYPE_NAME"),
                            rs.getInt("COLUMN_SIZE"), rs.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls, rs.getString("REMARKS")));
                }
            }
            return table;
        } catch (SQLException e) {
            throw new BaseException(e);
        }
    }
}
