/*
 * 替身：平台基础库（com.branovik.base.mybatisplus）的通用 sql 执行器。给定的 sql 以给定的参数原样执行，
 * 它追加的条件、排序与分页以参数传入；执行在 DatabaseContext 当前切换到的数据源上。
 */
package com.branovik.base.mybatisplus.mvc.manager;

import com.branovik.base.core.common.exception.bean.BaseException;
import com.branovik.base.core.domain.page.PageBean;
import com.branovik.base.core.domain.page.PageList;
import com.branovik.base.core.domain.query.FieldSort;
import com.branovik.base.core.domain.query.QueryField;
import com.branovik.base.core.domain.query.QueryFilter;
import com.branovik.base.core.enums.entity.Direction;
import com.branovik.base.core.enums.entity.QueryOP;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

public class CommonManager {

    private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    private final JdbcTemplate jdbcTemplate;

    public CommonManager(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }

    public int execute(String sql, Object... sqlArgs) {
        return jdbcTemplate.update(sql, sqlArgs);
    }

    public PageList<Map<String, Object>> queryByCustomSql(String sql, QueryFilter<?> queryFilter, Object... sqlArgs) {
        PageBean pageBean = queryFilter.getPageBean();
        if (pageBean == null || pageBean.withoutPage()) {
            List<Map<String, Object>> rows = queryByCustomSqlNoPage(sql, queryFilter, sqlArgs);
            return new PageList<>(rows, rows.size(), pageBean == null ? new PageBean(1, PageBean.WITHOUT_PAGE) : pageBean);
        }
        List<Object> args = new ArrayList<>(Arrays.asList(sqlArgs));
        String where = where(queryFilter.getQueries(), args);
        long total = 0;
        if (!Boolean.FALSE.equals(pageBean.getShowTotal())) {
            Long count = jdbcTemplate.queryForObject("select count(*) from (" + sql + ") t_" + where, Long.class, args.toArray());
            total = count == null ? 0 : count;
        }
        args.add(pageBean.getPageSize());
        args.add((long) (pageBean.getPage() - 1) * pageBean.getPageSize());
        List<Map<String, Object>> rows = jdbcTemplate.queryForList(
                "select * from (" + sql + ") t_" + where + orderBy(queryFilter.getSorter()) + " limit ? offset ?", args.toArray());
        return new PageList<>(rows, total, pageBean);
    }

    public List<Map<String, Object>> queryByCustomSqlNoPage(String sql, QueryFilter<?> queryFilter, Object... sqlArgs) {
        List<Object> args = new ArrayList<>(Arrays.asList(sqlArgs));
        String where = where(queryFilter.getQueries(), args);
        return jdbcTemplate.queryForList("select * from (" + sql + ") t_" + where + orderBy(queryFilter.getSorter()), args.toArray());
    }

    private String where(List<QueryField> queries, List<Object> args) {
        if (queries == null || queries.isEmpty()) {
            return "";
        }
        List<String> conditions = new ArrayList<>();
        for (QueryField field : queries) {
            String column = identifier(field.getProperty());
            if (field.getOperation() == QueryOP.IN) {
                Collection<?> values = field.getValue() instanceof Collection<?> c ? c : List.of(field.getValue());
                conditions.add(column + " in (" + String.join(",", Collections.nCopies(values.size(), "?")) + ")");
                args.addAll(values);
            } else {
                conditions.add(column + " " + field.getOperation().getOp() + " ?");
                args.add(field.getOperation() == QueryOP.LIKE ? "%" + field.getValue() + "%" : field.getValue());
            }
        }
        return " where " + String.join(" and ", conditions);
    }

    private String orderBy(List<FieldSort> sorter) {
        if (sorter == null || sorter.isEmpty()) {
            return "";
        }
        return " order by " + String.join(",", sorter.stream()
                .map(s -> identifier(s.getProperty()) + (s.getDirection() == Direction.DESC ? " desc" : " asc")).toList());
    }

    private String identifier(String name) {
        if (name == null || !IDENTIFIER.matcher(name).matches()) {
            throw new BaseException("无效的字段名：" + name);
        }
        return name;
    }
}
