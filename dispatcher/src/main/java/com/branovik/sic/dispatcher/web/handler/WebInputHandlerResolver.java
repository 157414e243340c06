/*
 * Prepares a WEB dispatch. It first ensures the info carries a parsed Disposition. It then
 * resolves each path, request and header parameter through every ValueResolver that supports its
 * value type. Finally it replaces variables in the request URL and body from the input map, now
 * enriched with those values. Results are written into the shared WebApi in place and null is
 * returned, so WebHandlerAdapter.handle must run afterwards on the same Disposition.
 */
package com.branovik.sic.dispatcher.web.handler;

import com.branovik.base.core.common.exception.bean.BaseException;
import com.branovik.base.core.utils.JsonUtil;
import com.branovik.sic.dispatcher.base.core.DispatcherVarParser;
import com.branovik.sic.dispatcher.base.core.InputParameterResolver;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;
import com.branovik.sic.dispatcher.base.param.Disposition;
import com.branovik.sic.dispatcher.base.param.Param;
import com.branovik.sic.dispatcher.base.resolver.ValueResolver;
import com.branovik.sic.dispatcher.base.utils.InputParamUtil;
import com.branovik.sic.dispatcher.web.params.WebApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * web请求参数处理器：解析路径、请求与请求头参数的值，并替换请求地址与body中的变量
 */
@Component
public class WebInputHandlerResolver implements InputParameterResolver {

    private final DispatcherVarParser dispatcherVarParser;

    private final List<ValueResolver> valueResolvers;

    public WebInputHandlerResolver(ApplicationContext applicationContext, DispatcherVarParser dispatcherVarParser) {
        this.dispatcherVarParser = dispatcherVarParser;
        // Collected once at construction from this context and its ancestors; resolvers run in
        // that collection's order.
        this.valueResolvers = new ArrayList<>(BeanFactoryUtils.beansOfTypeIncludingAncestors(applicationContext, ValueResolver.class, true, false).values());
    }

    @Override
    public boolean supports(ApiDispatcherInfo info) {
        return ApiTypeEnum.WEB.equals(info.getType());
    }

    @Override
    public Object resolveArgument(ApiDispatcherInfo info) throws Exception {
        Disposition disposition = info.getDisposition();
        // Parsed from the JSON only when not already present, and stored back so later steps reuse
        // the same object.
        if (disposition == null) {
            // A null parse result becomes a BaseException with a message instead of a later
            // NullPointerException.
            disposition = Optional.ofNullable(JsonUtil.toBean(info.getDispositionJson(), Disposition.class)).orElseThrow(() -> new BaseException("webDisposition配置信息不能为空"));
            info.setDisposition(disposition);
        }
        WebApi webApi = disposition.getWebApi();
        // Starts from the caller's inputs. Each parameter's value is put under its key, so it can
        // override an input of the same name, and later parameters can read earlier ones.
        Map<String, Object> inputParams = InputParamUtil.inputJsonNode2Map(info.getInputParams());
        Stream.of(webApi.getParamsPath(), webApi.getParamsRequest(), webApi.getParamsHeader())
                .filter(params -> params != null)
                .flatMap(List::stream)
                .forEach(param -> {
                    valueResolveApply(inputParams, param);
                    // The key now maps to the parsed value, null included, and that is what the
                    // URL and body replacement below reads.
                    inputParams.put(param.getKey(), param.getParsedValue());
                });
        // 替换请求地址与body中的变量
        webApi.setRequestUrl(dispatcherVarParser.parseAllVars(webApi.getRequestUrl(), inputParams));
        // Overwrites the configured templates in place, which is how handle receives the filled
        // url and body.
        webApi.setBody(dispatcherVarParser.parseAllVars(webApi.getBody(), inputParams));
        // Results travel through the mutated WebApi, not through the return value.
        return null;
    }

    /**
     * Every supporting resolver runs, not just the first, each working in turn on the same param
     * and input map.
     */
    private void valueResolveApply(Map<String, Object> inputMap, Param<?> param) {
        valueResolvers.stream()
                .filter(item -> item.supports(param.getValueType()))
                .forEach(item -> item.apply(inputMap, param));
    }
}
