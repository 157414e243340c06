/*
 * Runs a configured database API call. The constructor indexes every SqlExecute bean by its SQL
 * type value and registers the ExecutionChain beans that accept the data-source type. handle
 * builds a SqlModel from the DbApi config and hands the matching executor to the DatabaseContext
 * together with the connector data. handle reads the SQL text and parameter list that
 * DataSourceInputHandlerResolver writes onto DbApi, and getSqlParams() is dereferenced without a
 * null check. The Swagger and OpenAPI methods derive request schemas from the configured
 * where-fields and response schemas from the output params.
 */
package com.branovik.sic.dispatcher.datasource.handler;

import cn.hutool.core.lang.Assert;

import com.branovik.base.core.common.exception.bean.BaseException;
import com.branovik.base.dynamicdatasource.database.DatabaseContext;
import com.branovik.sic.dispatcher.base.core.DispatcherVarParser;
import com.branovik.sic.dispatcher.base.core.ExecutionChain;
import com.branovik.sic.dispatcher.base.core.HandlerAdapter;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;
import com.branovik.sic.dispatcher.base.param.Disposition;
import com.branovik.sic.dispatcher.base.param.Param;
import com.branovik.sic.dispatcher.datasource.enums.SqlTypeEnum;
import com.branovik.sic.dispatcher.datasource.handler.execute.SqlExecute;
import com.branovik.sic.dispatcher.datasource.model.SqlModel;
import com.branovik.sic.dispatcher.datasource.param.DbApi;
import com.branovik.sic.dispatcher.datasource.utils.SqlHelpper;
import com.branovik.sic.dispatcher.swagger.SwaggerApiAttribute;

import io.swagger.v3.oas.models.media.Schema;

import jakarta.annotation.Resource;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

/**
 * 处理器
 * <p> Title: DataSourceHandlerAdapter </p>
 * <p> Description: 处理器 </p>
 *
 */
@Service
public class DataSourceHandlerAdapter extends HandlerAdapter {

    @Resource
    DispatcherVarParser dispatcherVarParser;
    @Resource
    private DatabaseContext databaseContext;
    /**
     * Keyed by the raw string from getSqlType().getValue(); when two executors report the same
     * type, the merge function keeps the first one met in the bean map and drops the other.
     */
    private final Map<String, SqlExecute> sqlExectionMap;

    /**
     * Both lookups search ancestor contexts too, include non-singleton beans (third argument true)
     * and do not eagerly initialise lazy beans (fourth argument false).
     */
    public DataSourceHandlerAdapter(ApplicationContext applicationContext, DatabaseContext databaseContext) {
        // 填充sql执行器集合，按sql类型索引
        this.sqlExectionMap = BeanFactoryUtils.beansOfTypeIncludingAncestors(applicationContext, SqlExecute.class, true, false)
                .values().stream()
                .collect(Collectors.toMap(o -> o.getSqlType().getValue(), o -> o, (o1, o2) -> o1));
        this.databaseContext = databaseContext;
        // 填充执行链
        final Collection<ExecutionChain> executionChains =
                BeanFactoryUtils.beansOfTypeIncludingAncestors(applicationContext, ExecutionChain.class, true, false)
                        .values();
        // Only chains whose supports(DATA_SOURCE) returns true are attached, which is how
        // DataSourceDebuggerExecutionLog joins this adapter.
        executionChains.stream()
                .filter(executionChain -> executionChain.supports(this.getServiceName()))
                .forEach(this::addExecutionChain);
    }

    @Override
    public ApiTypeEnum getServiceName() {
        return ApiTypeEnum.DATA_SOURCE;
    }

    @Override
    public Object handle(ApiDispatcherInfo dispatcherInfo) {
        Disposition disposition = dispatcherInfo.getDisposition();
        DbApi dbApi = disposition.getDbApi();
        Assert.notNull(dbApi, "配置信息不能为空，请检查");
        DbApi.SqlConfig sqlConfig = dbApi.getSqlConfig();
        Assert.notNull(sqlConfig, "配置信息不能为空，请检查");

        Assert.isTrue(sqlExectionMap.containsKey(sqlConfig.getSqlType()), "根据sql类型找不到对应的处理器.");

        // 组装SqlModel
        SqlModel sqlModel = new SqlModel();
        sqlModel.setTableName(sqlConfig.getTableName());
        sqlModel.setSql(dbApi.getSql());
        sqlModel.setSqlParams(dbApi.getSqlParams().toArray());
        // Only SELECT adds columns, paging and sorting; any other type runs with just table name,
        // SQL and parameters. The match is an exact string comparison against the enum value.
        if (SqlTypeEnum.SELECT.getValue().equals(dbApi.getSqlConfig().getSqlType())) {
            // 组装SqlModel-查询条件字段
            sqlModel.setSelectColumns(SqlHelpper.fieldsOut2SelectColumns(sqlConfig.getFieldsOut()));
            // 组装SqlModel-查询条件分页
            sqlModel.setPageBean(SqlHelpper.page2PageBean(sqlConfig.getPage()));
            // 组装SqlModel-查询条件排序
            sqlModel.setSorter(SqlHelpper.fieldsOrder2Sorter(sqlConfig.getFieldsOrder()));
        }

        // switchDS receives the connector DTO's data, a supplier that runs the executor, and an
        // error callback; the callback wraps whatever exception it is given in BaseException and
        // rethrows it.
        return databaseContext.switchDS(dispatcherInfo.getSicSysConnectorDTO().getData(), () -> sqlExectionMap.get(sqlConfig.getSqlType().trim()).exec(sqlModel), e -> {
            throw new BaseException(e);
        });
    }

    @Override
    public void buildSwaggerApiAttribute(Disposition disposition, SwaggerApiAttribute apiAttribute) {
        DbApi dbApi = disposition.getDbApi();
        // Request documentation comes from the configured where-fields, not from the variables
        // parsed out of the SQL.
        List<? extends Param<?>> params = dbApi.getSqlConfig().getFieldsWhere();
        buildSwaggerApiAttribute(params, dbApi.getParamsOutput(), apiAttribute);
    }

    @Override
    public Schema<?> buildOpenApiRequestSchema(Disposition disposition) {
        DbApi dbApi = disposition.getDbApi();
        List<? extends Param<?>> params = dbApi.getSqlConfig().getFieldsWhere();
        return buildOpenApiRequestSchema(params);
    }

    @Override
    public Schema<?> buildOpenApiResponseSchema(Disposition disposition) {
        // The response schema is built only from the DbApi output params.
        return buildOpenApiResponseSchema(disposition.getDbApi().getParamsOutput());
    }

}
