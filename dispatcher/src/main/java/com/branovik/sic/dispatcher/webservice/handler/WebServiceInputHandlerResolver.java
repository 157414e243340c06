/*
 * Prepares the SOAP request for a WEB_SERVICE call by filling the variables in the configured
 * request XML. When the disposition is missing, it is loaded from JSON and cached on the info.
 * Upstream inputs are merged with each configured input param after ValueResolver beans have
 * worked on it. String values are then XML-escaped and substituted through DispatcherVarParser.
 * The result is written back into WsApi, where the handler adapter reads it, rather than being
 * returned.
 */
package com.branovik.sic.dispatcher.webservice.handler;

import cn.hutool.core.util.StrUtil;
import cn.hutool.core.util.XmlUtil;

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
import com.branovik.sic.dispatcher.webservice.param.WsApi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

@Component
public class WebServiceInputHandlerResolver implements InputParameterResolver {

    private final ApplicationContext applicationContext;

    private final DispatcherVarParser dispatcherVarParser;
    private List<ValueResolver> valueResolvers;

    public WebServiceInputHandlerResolver(ApplicationContext applicationContext, DispatcherVarParser dispatcherVarParser) {
        this.applicationContext = applicationContext;
        this.dispatcherVarParser = dispatcherVarParser;
        this.init();
    }

    /**
     * Resolvers are gathered once, at construction, from this context and its ancestors.
     */
    private void init() {
        this.valueResolvers = new ArrayList<>(BeanFactoryUtils.beansOfTypeIncludingAncestors(applicationContext, ValueResolver.class, true, false).values());
    }

    @Override
    public boolean supports(ApiDispatcherInfo info) {
        if (ApiTypeEnum.WEB_SERVICE.equals(info.getType()))
            return true;
        return false;
    }

    @Override
    public Object resolveArgument(ApiDispatcherInfo info) throws Exception {
        Disposition disposition = info.getDisposition();// 从info中拿到对应的配置信息
        if (disposition == null) {
            // If JsonUtil.toBean returns null, the call ends with a BaseException.
            disposition = Optional.ofNullable(JsonUtil.toBean(info.getDispositionJson(), Disposition.class)).orElseThrow(() -> new BaseException("WebServiceDisposition配置信息不能为空"));
            info.setDisposition(disposition);
        }

        // 用输入参数替换请求报文中的变量
        WsApi wsApi = disposition.getWsApi();
        String requestXml;
        // An empty or null request XML is left as it is.
        if (StrUtil.isNotEmpty((requestXml = wsApi.getRequestXml()))) {
            // 对每个输入参数的值解析
            Map<String, Object> inputParams = InputParamUtil.inputJsonNode2Map(info.getInputParams());
            if (wsApi.getParamsInput() != null && !wsApi.getParamsInput().isEmpty()) {
                // Each param first goes through every resolver whose supports accepts its value
                // type, and its parsed value is then stored under its key. That replaces any
                // upstream input with the same key, and later params see the values stored for
                // earlier ones.
                for (Param<String> param : wsApi.getParamsInput()) {
                    valueResolveApply(inputParams, param);
                    inputParams.put(param.getKey(), param.getParsedValue());
                }

                // Substitution runs only when input params are configured; otherwise the variables
                // in the XML stay untouched.
                requestXml =
                        dispatcherVarParser.parseAllVars(wsApi.getRequestXml(), escapeXmlValues(inputParams));
                wsApi.setRequestXml(requestXml);
            }
        }

        return null;
    }

    /**
     * Returns a copy in the same key order in which only CharSequence values are XML-escaped, e.g.
     * a<b becomes a&lt;b, so text is inserted as character data; other values pass unchanged.
     */
    private Map<String, Object> escapeXmlValues(Map<String, Object> params) {
        Map<String, Object> escaped = new LinkedHashMap<>();
        params.forEach((key, value) -> escaped.put(key,
                value instanceof CharSequence ? XmlUtil.escape(value.toString()) : value));
        return escaped;
    }

    /**
     * 值解析器实际作用逻辑。
     * @param inputMap 上游输入参数
     * @param param 入参
     */
    private void valueResolveApply(Map<String, Object> inputMap, Param<String> param) {
        valueResolvers.stream()
                .filter( item -> item.supports(param.getValueType()))
                .forEach(item -> item.apply(inputMap, param));
    }
}
