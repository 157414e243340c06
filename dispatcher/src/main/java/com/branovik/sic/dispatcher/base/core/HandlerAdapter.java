/*
 * Abstract base for the adapters that run each kind of API call and describe it for Swagger and
 * OpenAPI. Spring calls selfRegistration at bean creation, which registers the adapter with
 * HandlerAdapterFactory under its getServiceName() key. Added ExecutionChain hooks run in
 * insertion order around handle, and the pre and post passes receive the same ApiExecuteResultDTO
 * from the caller. Subclasses build schemas from a Disposition; the concrete overloads here turn
 * parameter lists into flat object schemas with one property per key.
 */
package com.branovik.sic.dispatcher.base.core;

import com.branovik.sic.dispatcher.base.core.dto.ApiExecuteResultDTO;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.sic.dispatcher.base.enums.ParamTypeEnum;
import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;
import com.branovik.sic.dispatcher.base.param.Disposition;
import com.branovik.sic.dispatcher.base.param.OutputParam;
import com.branovik.sic.dispatcher.base.param.Param;
import com.branovik.sic.dispatcher.swagger.SwaggerApiAttribute;
import com.branovik.sic.dispatcher.swagger.SwaggerApiParamSchema;
import com.branovik.sic.dispatcher.swagger.SwaggerApiParameter;
import com.branovik.sic.dispatcher.swagger.SwaggerApiResponse;

import io.swagger.v3.oas.models.media.Schema;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class HandlerAdapter {

    /**
     * Shared by the pre and post passes; list order is run order, so a chain added first sees the
     * result DTO first in both phases.
     */
    List<ExecutionChain> executionChains = new ArrayList<>();

    @Resource
    public void selfRegistration(HandlerAdapterFactory handlerAdapterFactory) {
        handlerAdapterFactory.registry(getServiceName(),this);
    }

    /**
     * 获取服务名称
     *
     * @return
     */
    public abstract ApiTypeEnum getServiceName();

    /**
     * Duplicates are not filtered, so adding the same chain twice makes it run twice per phase.
     */
    public void addExecutionChain(ExecutionChain executionChain) {
        executionChains.add(executionChain);
    }

    /**
     * 通过执行链，前置处理
     *
     * @param apiDispatcherInfo
     * @param executeResultDTO
     */
    public void applyPreHandle(ApiDispatcherInfo apiDispatcherInfo, ApiExecuteResultDTO executeResultDTO) {
        // If a chain throws, later chains are skipped and the exception reaches the caller.
        executionChains.forEach(execution -> {
            execution.preHandle(apiDispatcherInfo, executeResultDTO);
        });
    }

    /**
     * 核心处理方法
     *
     * @param apiDispatcherInfo
     * @return
     */
    public abstract Object handle(ApiDispatcherInfo apiDispatcherInfo) throws Exception;

    /**
     * 通过执行链，后置处理
     *
     * @param apiDispatcherInfo
     * @param executeResultDTO
     */
    public void applyPostHandle(ApiDispatcherInfo apiDispatcherInfo, ApiExecuteResultDTO executeResultDTO) {
        // Walks the same list in the same order as applyPreHandle, not in reverse.
        executionChains.forEach(execution -> {
            execution.postHandle(apiDispatcherInfo, executeResultDTO);
        });
    }

    /**
     * <h2>构建swagger的元素（不包括input、output）</h2>
     * @param disposition
     * @param apiAttribute
     */
    public abstract void buildSwaggerApiAttribute(Disposition disposition, SwaggerApiAttribute apiAttribute);

    /**
     * 构建open api请求schema
     * @param disposition
     * @return
     */
    public abstract Schema<?> buildOpenApiRequestSchema(Disposition disposition);

    /**
     * 构建open api响应schema
     * @param disposition
     * @return
     */
    public abstract Schema<?> buildOpenApiResponseSchema(Disposition disposition);

    /**
     * Only INPUT parameters become properties; FIXED_VALUE and GROOVY ones are dropped. For
     * example, params a(INPUT) and b(GROOVY) yield {a: string}. Every property is typed string
     * whatever its data, and a repeated key keeps the last description. The list must be non-null.
     */
    public Schema<?> buildOpenApiRequestSchema(List<? extends Param<?>> inputParams) {
        Schema<?> apiRequestSchema = new Schema<>();
        apiRequestSchema.setType("object");
        Map<String, Schema> properties = new HashMap<>();
        inputParams.stream().filter(e->ParamTypeEnum.INPUT.equals(e.getValueType())).forEach(param->{
            Schema<?> tempSchema = new Schema<>();
            tempSchema.setType("string");
            tempSchema.setDescription(param.getDescription());
            properties.put(param.getKey(), tempSchema);
        });

        apiRequestSchema.setProperties(properties);
        return apiRequestSchema;
    }

    /**
     * Unlike the request overload, a null list is allowed and gives an object schema with no
     * properties, and no value-type filter is applied.
     */
    public Schema<?> buildOpenApiResponseSchema(List<OutputParam> outputParams) {
        Schema<?> apiResponseSchema = new Schema<>();
        apiResponseSchema.setType("object");
        Map<String, Schema> properties = new HashMap<>();
        apiResponseSchema.setProperties(properties);

        if (outputParams != null) {
            for (OutputParam outputParam : outputParams) {
                Schema<?> tempSchema = new Schema<>();
                tempSchema.setType("string");
                tempSchema.setDescription(outputParam.getDescription());
                properties.put(outputParam.getKey(), tempSchema);
            }
        }

        return apiResponseSchema;
    }

    /**
     * Writes into apiAttribute a single required parameter named "body" whose object schema holds
     * each INPUT key as a string, in the Swagger 2 "in: body" style.
     */
    public void buildSwaggerApiAttribute(List<? extends Param<?>> inputParams, List<? extends OutputParam> outputParams,
                                         SwaggerApiAttribute apiAttribute) {
        SwaggerApiParameter swaggerApiParameter = new SwaggerApiParameter();
        swaggerApiParameter.setName("body");
        swaggerApiParameter.setIn("body");
        swaggerApiParameter.setRequired(true);
        SwaggerApiParamSchema swaggerApiRequestSchema = new SwaggerApiParamSchema();
        swaggerApiRequestSchema.setType("object");
        swaggerApiParameter.setSchema(swaggerApiRequestSchema);
        List<SwaggerApiParameter> swaggerApiParameters = new ArrayList<>();
        apiAttribute.setParameters(swaggerApiParameters);
        swaggerApiParameters.add(swaggerApiParameter);
        inputParams.stream().filter(e->ParamTypeEnum.INPUT.equals(e.getValueType()))
                .forEach(e-> swaggerApiRequestSchema.getProperties().put(e.getKey(),
                        new SwaggerApiParamSchema("string", e.getDescription())));

        // responses
        Map<String, SwaggerApiResponse> responses = new HashMap<>();
        // Every response is wrapped in an envelope of state, message and value, and only status
        // "200" is described.
        SwaggerApiResponse swaggerApiResponse = new SwaggerApiResponse();
        swaggerApiResponse.setDescription("返回结果");
        SwaggerApiParamSchema swaggerApiParamSchema = new SwaggerApiParamSchema();
        swaggerApiParamSchema.setType("object");
        swaggerApiParamSchema.getProperties().put("state", new SwaggerApiParamSchema("boolean", "接口是否成功"));
        swaggerApiParamSchema.getProperties().put("message", new SwaggerApiParamSchema("string", "提示"));
        SwaggerApiParamSchema valueSchema = new SwaggerApiParamSchema("object", "值");
        // Output keys go under value typed "object", unlike the string typing on the request side;
        // a null or empty list leaves value with no properties.
        if (outputParams != null && !outputParams.isEmpty()) {
            for (OutputParam outputParam : outputParams) {
                valueSchema.getProperties().put(outputParam.getKey(),
                        new SwaggerApiParamSchema("object", outputParam.getDescription()));
            }
        }
        swaggerApiParamSchema.getProperties().put("value", valueSchema);
        swaggerApiResponse.setSchema(swaggerApiParamSchema);
        responses.put("200", swaggerApiResponse);
        apiAttribute.setResponses(responses);

        // security
        List<Map<String, List<String>>> security = new ArrayList<>();
        // A single security requirement keyed "Authorization" is attached to every API built here.
        Map<String, List<String>> securityMap = new HashMap<>();
        List<String> securityChildList = new ArrayList<>();
        securityChildList.add("write:sic");
        securityChildList.add("write:sic");
        securityMap.put("Authorization", securityChildList);
        security.add(securityMap);
        apiAttribute.setSecurity(security);
    }
}
