/*
 * Runs API calls of type MQ. The constructor collects every ExecutionChain bean whose supports
 * accepts MQ and adds it to this adapter's chain. handle reads the MqApi from the request's
 * Disposition, picks the MqService registered for its broker type, and hands that service the
 * connector id and the MqApi. The Swagger and OpenAPI builders describe the request only from the
 * MqApi's declared input parameters; no response shape is described.
 */
package com.branovik.sic.dispatcher.mq.handler;

import cn.hutool.core.lang.Assert;

import com.branovik.sic.dispatcher.base.core.ExecutionChain;
import com.branovik.sic.dispatcher.base.core.HandlerAdapter;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;
import com.branovik.sic.dispatcher.base.param.Disposition;
import com.branovik.sic.dispatcher.base.param.Param;
import com.branovik.sic.dispatcher.mq.param.MqApi;
import com.branovik.sic.dispatcher.mq.service.MqService;
import com.branovik.sic.dispatcher.mq.service.MqServiceFactory;
import com.branovik.sic.dispatcher.swagger.SwaggerApiAttribute;

import io.swagger.v3.oas.models.media.Schema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

/**
 * @description: MQ的处理适配器
 */
@Service
public class MqHandlerAdapter extends HandlerAdapter {
    MqServiceFactory mqServiceFactory;

    public MqHandlerAdapter(ApplicationContext context, MqServiceFactory mqServiceFactory) {
        this.mqServiceFactory = mqServiceFactory;
        // Passing true then false includes non-singleton beans and beans from parent contexts, and
        // leaves lazy-init and FactoryBean beans uninitialised.
        Collection<ExecutionChain> executionChains = BeanFactoryUtils.beansOfTypeIncludingAncestors(context, ExecutionChain.class, true, false).values();
        //将支持MQ的ExecutionChain加入到处理链中
        executionChains.stream()
                .filter(executionChain -> executionChain.supports(this.getServiceName()))
                .forEach(this::addExecutionChain);
    }

    @Override
    public ApiTypeEnum getServiceName() {
        return ApiTypeEnum.MQ;
    }

    @Override
    public Object handle(ApiDispatcherInfo dispatcherInfo) throws Exception {
        Disposition disposition = dispatcherInfo.getDisposition();
        MqApi mqApi = disposition.getMqApi();
        // hutool's Assert throws IllegalArgumentException with this message when the disposition
        // has no MQ configuration.
        Assert.notNull(mqApi, "配置信息不能为空，请检查");
        // The lookup key is the enum constant's name. For example, mqType KAFKA finds
        // KafkaService, which registered under "KAFKA".
        MqService mqService = mqServiceFactory.getMqService(mqApi.getMqType());
        return mqService.sendMessage(disposition.getConnector(), mqApi);
    }

    @Override
    public void buildSwaggerApiAttribute(Disposition disposition, SwaggerApiAttribute apiAttribute) {
        MqApi mqApi = disposition.getMqApi();
        List<Param<String>> params = mqApi.getParamsInput();
        // An MQ call has no response body to document, so the output parameter list is empty.
        buildSwaggerApiAttribute(params, new ArrayList<>(), apiAttribute);
    }

    @Override
    public Schema<?> buildOpenApiRequestSchema(Disposition disposition) {
        return buildOpenApiRequestSchema(disposition.getMqApi().getParamsInput());
    }

    @Override
    public Schema<?> buildOpenApiResponseSchema(Disposition disposition) {
        // No response schema is built for MQ APIs.
        return null;
    }
}
