/*
 * Prepares a data-source API call before execution by mutating its DbApi in place. resolveArgument
 * makes sure a Disposition exists, parsing it from the JSON text when absent and storing it back
 * on the info object. It then rewrites the SQL through DispatcherVarParser, collecting variable
 * values as SQL parameters. Finally, resolvePage fills in the page number and size. The method
 * returns null in every path; its effect is what it leaves on DbApi for the adapter and later
 * stages.
 */
package com.branovik.sic.dispatcher.datasource.handler;

import cn.hutool.core.convert.Convert;

import com.branovik.base.core.common.exception.bean.BaseException;
import com.branovik.base.core.utils.JsonUtil;
import com.branovik.sic.dispatcher.base.core.DispatcherVarParser;
import com.branovik.sic.dispatcher.base.core.InputParameterResolver;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;
import com.branovik.sic.dispatcher.base.param.Disposition;
import com.branovik.sic.dispatcher.base.param.Param;
import com.branovik.sic.dispatcher.base.utils.InputParamUtil;
import com.branovik.sic.dispatcher.datasource.constants.PageConsts;
import com.branovik.sic.dispatcher.datasource.param.DbApi;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.stereotype.Component;

@Component
public class DataSourceInputHandlerResolver implements InputParameterResolver {

    @Resource
    private DispatcherVarParser dispatcherVarParser;

    @Override
    public boolean supports(ApiDispatcherInfo info) {
        return ApiTypeEnum.DATA_SOURCE.equals(info.getType());
    }

    @Override
    public Object resolveArgument(final ApiDispatcherInfo info) throws Exception {
        // 未设置配置对象时，从配置JSON中解析
        Disposition disposition = info.getDisposition();
        if (disposition == null) {
            // A null parse result becomes a BaseException. The parsed object is stored on info so
            // that the adapter, the output resolver and the debug log read the same instance.
            disposition = Optional.ofNullable(JsonUtil.toBean(info.getDispositionJson(), Disposition.class))
                    .orElseThrow(() -> new BaseException("dataSourceDisposition配置信息不能为空"));
            info.setDisposition(disposition);
        }
        // Disposition is non-null at this point, so this only covers a missing DbApi, in which
        // case SQL and paging are left untouched.
        DbApi dbApi = Optional.ofNullable(disposition).map(Disposition::getDbApi).orElse(null);
        if (dbApi == null) {
            return null;
        }
        Map<String, Object> inputParams = InputParamUtil.inputJsonNode2Map(info.getInputParams());
        // 替换sql中的变量，变量值作为sql参数
        List<Object> sqlParams = new ArrayList<>();
        // parseSqlVars returns the rewritten SQL and fills sqlParams in place; both then replace
        // the values on DbApi, which the adapter passes to the executor.
        String sql = dispatcherVarParser.parseSqlVars(dbApi.getSql(), inputParams, sqlParams);
        dbApi.setSql(sql);
        dbApi.setSqlParams(sqlParams);
        resolvePage(dbApi, inputParams);
        return null;
    }

    /**
     * 处理分页
     *
     * @param dbApi       数据库接口
     * @param inputParams 输入参数
     */
    private void resolvePage(DbApi dbApi, Map<String, Object> inputParams) {
        DbApi.SqlConfig.Page page = Optional.ofNullable(dbApi)
                .map(DbApi::getSqlConfig)
                .map(DbApi.SqlConfig::getPage)
                .orElse(null);
        if (page == null) {
            return;
        }
        // When paging is on, each Param is created with its PageConsts default and overridden
        // through setParsedValue only if the input carries the key. For example, input {pageNum:
        // "3"} yields page 3 with the default size. Hutool Convert.toInt returns null for a value
        // it cannot convert, so a non-numeric entry sets a null parsed value.
        if (page.getSelectPage()) {
            // 分页
            Param<Integer> pageNum = new Param<>(PageConsts.PAGE_NUM, PageConsts.DEFAULT_PAGE_NUM);
            if (inputParams.containsKey(PageConsts.PAGE_NUM)) {
                pageNum.setParsedValue(Convert.toInt(inputParams.get(PageConsts.PAGE_NUM)));
            }

            page.setPageNum(pageNum);
            Param<Integer> pageSize = new Param<>(PageConsts.PAGE_SIZE, PageConsts.DEFAULT_PAGE_SIZE);
            if (inputParams.containsKey(PageConsts.PAGE_SIZE)) {
                pageSize.setParsedValue(Convert.toInt(inputParams.get(PageConsts.PAGE_SIZE)));
            }
            page.setPageSize(pageSize);
        }
    }
}
