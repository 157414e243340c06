/*
 * Prepares an MQ request in place before it is sent. It makes sure the dispatcher info holds a
 * Disposition, parsing one from the disposition JSON when absent. It then overlays the connector's
 * config-centre data onto the MqApi and resolves each declared input parameter through every
 * matching ValueResolver. Finally it substitutes the resolved values into the message template.
 * All results are left on the info and MqApi objects, and resolveArgument itself returns null.
 */
package com.branovik.sic.dispatcher.mq.handler;

import cn.hutool.core.util.StrUtil;

import com.branovik.base.core.common.exception.bean.BaseException;
import com.branovik.base.core.utils.JsonUtil;
import com.branovik.sic.dispatcher.base.core.DispatcherVarParser;
import com.branovik.sic.dispatcher.base.core.InputParameterResolver;
import com.branovik.sic.dispatcher.base.dto.SicSysConnectorDTO;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;
import com.branovik.sic.dispatcher.base.param.Disposition;
import com.branovik.sic.dispatcher.base.param.Param;
import com.branovik.sic.dispatcher.base.resolver.ValueResolver;
import com.branovik.sic.dispatcher.base.utils.InputParamUtil;
import com.branovik.sic.dispatcher.mq.param.MqApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * @decription: Mq请求参数处理器
 */
@Component
public class MqInputHandlerResolver implements InputParameterResolver {

    private final ApplicationContext applicationContext;
    private final DispatcherVarParser dispatcherVarParser;

    /**
     * Gathered once at construction from the context and its ancestors; every resolver that
     * supports a parameter's value type is applied, not only the first one.
     */
    private List<ValueResolver> valueResolvers;

    public MqInputHandlerResolver(ApplicationContext applicationContext, DispatcherVarParser dispatcherVarParser) {
        this.applicationContext = applicationContext;
        this.dispatcherVarParser = dispatcherVarParser;
        init();
    }

    private void init() {
        valueResolvers = new ArrayList<>(BeanFactoryUtils.beansOfTypeIncludingAncestors(applicationContext, ValueResolver.class, true, false).values());
    }

    @Override
    public boolean supports(ApiDispatcherInfo info) {
        return ApiTypeEnum.MQ.equals(info.getType());
    }


    @Override
    public Object resolveArgument(ApiDispatcherInfo info) throws Exception {

        Disposition disposition = info.getDisposition();
        if (disposition == null) {
            // If the JSON parses to null, a BaseException is thrown. The parsed object is stored
            // back on info so that later steps, such as the adapter's handle, read the same
            // Disposition.
            disposition = Optional.ofNullable(JsonUtil.toBean(info.getDispositionJson(), Disposition.class)).orElseThrow(() -> new BaseException("mqDisposition配置信息不能为空"));
            info.setDisposition(disposition);
        }
        MqApi mqApi = disposition.getMqApi();

        // 在配置中心拿到配置信息,覆盖到api配置
        if (info.getSicSysConnectorDTO()!=null && StrUtil.isNotEmpty(info.getSicSysConnectorDTO().getData())) {
            SicSysConnectorDTO.MqConfig mqConfig = JsonUtil.toBean(info.getSicSysConnectorDTO().getData(), SicSysConnectorDTO.MqConfig.class);
            // Spring's copyProperties copies every readable MqConfig property onto the same-named
            // writable MqApi property, nulls included, so connector values replace the API's own
            // values.
            BeanUtils.copyProperties(mqConfig, mqApi);
        }

        Map<String, Object> inputParams = InputParamUtil.inputJsonNode2Map(info.getInputParams());

        //描述参数集为空，则参数结构由API方决定，直接放行
        if (mqApi.getParamsInput() != null && !mqApi.getParamsInput().isEmpty()) {


            for (Param param : mqApi.getParamsInput()) {
                valueResolveApply(inputParams, param);
                // The resolved value replaces the raw input under the same key, so later
                // parameters and the message template see resolved values. For example, raw "1"
                // becomes whatever parsed value the resolvers set.
                inputParams.put(param.getKey(), param.getParsedValue());
            }

            // 替换消息的变量
            String message = dispatcherVarParser.parseAllVars(mqApi.getMessage(), inputParams);
            // The template is overwritten in the MqApi, so the sender and the debug log read the
            // substituted text.
            mqApi.setMessage(message);
        }


        // Nothing is returned; the prepared MqApi is the result.
        return null;
    }

    /**
     * Resolvers run in the order the bean lookup returned them, and each may change the param or
     * the input map.
     */
    private void valueResolveApply(Map<String, Object> inputMap, Param param) {
        valueResolvers.stream()
                .filter(item -> item.supports(param.getValueType()))
                .forEach(item -> {
                    item.apply(inputMap, param);
                });
    }
}
