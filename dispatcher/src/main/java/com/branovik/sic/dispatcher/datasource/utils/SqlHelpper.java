/*
 * Static converters from DbApi.SqlConfig sections to query pieces: order entries to a FieldSort
 * list, output fields to a SELECT column string, and the Page section to a PageBean.
 */
package com.branovik.sic.dispatcher.datasource.utils;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.branovik.base.core.domain.page.PageBean;
import com.branovik.base.core.domain.query.FieldSort;
import com.branovik.sic.dispatcher.datasource.enums.FieldSortEnum;
import com.branovik.sic.dispatcher.datasource.param.DbApi;

import java.util.ArrayList;
import java.util.List;

public class SqlHelpper {

    /**
     * The list must be non-null. Each entry's fieldAlias is looked up as a FieldSortEnum name, and
     * that constant's value becomes the sort direction.
     */
    public static List<FieldSort> fieldsOrder2Sorter(List<DbApi.SqlConfig.FieldsOrder> fieldsOrder) {
        List<FieldSort> fieldSorts = new ArrayList<>();
        for (DbApi.SqlConfig.FieldsOrder f : fieldsOrder) {
            FieldSort fieldSort = new FieldSort();
            fieldSort.setProperty(f.getFieldName());
            fieldSort.setDirection(FieldSortEnum.valueOf(f.getFieldAlias()).getValue());
            fieldSorts.add(fieldSort);
        }
        return fieldSorts;
    }

    public static String fieldsOut2SelectColumns(List<DbApi.SqlConfig.FieldsOut> fieldsOut) {
        if (CollectionUtil.isNotEmpty(fieldsOut)) {
            StringBuilder sb = new StringBuilder();
            for (DbApi.SqlConfig.FieldsOut out : fieldsOut) {
                if (StrUtil.isNotEmpty(out.getFieldAlias())) {
                    sb.append(StrUtil.format(" {} as {} ,", out.getFieldName(), out.getFieldAlias()));
                } else {
                    // The template has one placeholder, so only the field name appears in the
                    // output.
                    sb.append(StrUtil.format(" {} ,", out.getFieldName(), out.getFieldAlias()));
                }
            }
            // Drops the trailing comma; for example, entries (id, no alias) and (name, alias n)
            // build " id , name as n ," which becomes " id , name as n ".
            return sb.toString().substring(0, sb.length() - 1);
        }
        //构建字符串
        return StrUtil.format(" {} ", "*");
    }

    public static PageBean page2PageBean(DbApi.SqlConfig.Page page) {
        PageBean pageBean = null;
        // Unboxing selectPage throws on null. When the flag is false the result stays null, which
        // SelectExecute routes to its unpaged query.
        if (page.getSelectPage()) {
            Integer pageNum = page.getPageNum().getParsedValue();
            Integer pageSize = page.getPageSize().getParsedValue();
            pageBean = new PageBean(pageNum, pageSize, page.getShowTotal());
        }
        return pageBean;
    }
}
