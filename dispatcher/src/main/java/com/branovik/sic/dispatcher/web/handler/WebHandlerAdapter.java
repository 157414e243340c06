/*
 * Executes web interfaces by joining the connector's data with the interface's request path,
 * adding query parameters, filling path variables and setting headers. It then sends the body
 * through RestTemplate on the JDK HTTP client and returns the raw ResponseEntity with a String
 * body. The same path, request and header parameters also become the Swagger 2 and OpenAPI request
 * schemas, and the output parameters become the response schemas. At construction it registers
 * each ExecutionChain bean that supports WEB.
 */
package com.branovik.sic.dispatcher.web.handler;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.branovik.sic.dispatcher.base.core.ExecutionChain;
import com.branovik.sic.dispatcher.base.core.HandlerAdapter;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;
import com.branovik.sic.dispatcher.base.param.Disposition;
import com.branovik.sic.dispatcher.base.param.Param;
import com.branovik.sic.dispatcher.swagger.SwaggerApiAttribute;
import com.branovik.sic.dispatcher.web.params.WebApi;

import io.swagger.v3.oas.models.media.Schema;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.JdkClientHttpRequestFactory;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * web接口执行方式：请求地址为连接的基础地址加接口的请求路径
 */
@Service
public class WebHandlerAdapter extends HandlerAdapter {

    private final RestTemplate restTemplate = new RestTemplate(new JdkClientHttpRequestFactory());

    public WebHandlerAdapter(ApplicationContext context) {
        // Scans this context and its ancestors, including non-singletons, without eagerly
        // initializing lazy or factory-created beans for the type check.
        BeanFactoryUtils.beansOfTypeIncludingAncestors(context, ExecutionChain.class, true, false).values().stream()
                .filter(executionChain -> executionChain.supports(this.getServiceName()))
                .forEach(this::addExecutionChain);
    }

    @Override
    public ApiTypeEnum getServiceName() {
        return ApiTypeEnum.WEB;
    }

    @Override
    public Object handle(ApiDispatcherInfo dispatcherInfo) {
        WebApi webApi = dispatcherInfo.getDisposition().getWebApi();
        Assert.notNull(webApi, "配置信息不能为空，请检查");
        // Plain concatenation: base /api/ plus path /users gives /api//users. Either part being
        // null counts as empty.
        String url = StrUtil.nullToEmpty(dispatcherInfo.getSicSysConnectorDTO().getData()) + StrUtil.nullToEmpty(webApi.getRequestUrl());
        UriComponentsBuilder builder = UriComponentsBuilder.fromUriString(url);
        // Each request parameter with a key and a resolved value becomes a query parameter,
        // appended to any query the url already has.
        values(webApi.getParamsRequest()).forEach(builder::queryParam);
        // Path parameter values fill {name} placeholders by name before encode() escapes the
        // expanded URI. A placeholder with no value in the map makes the expansion throw
        // IllegalArgumentException.
        URI uri = builder.buildAndExpand(values(webApi.getParamsPath())).encode().toUri();
        HttpHeaders headers = new HttpHeaders();
        // JSON is set before custom headers; a header parameter named Content-Type is added as a
        // second value rather than replacing it.
        headers.setContentType(MediaType.APPLICATION_JSON);
        values(webApi.getParamsHeader()).forEach((key, value) -> headers.add(key, String.valueOf(value)));
        // A missing or blank method defaults to GET, and lowercase names such as post are
        // upper-cased first.
        HttpMethod method = HttpMethod.valueOf(StrUtil.blankToDefault(webApi.getRequestMethod(), "GET").toUpperCase());
        // Sends the body text as it stands after WebInputHandlerResolver replaced its variables.
        // With the default error handler, 4xx and 5xx replies throw instead of returning.
        return restTemplate.exchange(uri, method, new HttpEntity<>(webApi.getBody(), headers), String.class);
    }

    @Override
    public void buildSwaggerApiAttribute(Disposition disposition, SwaggerApiAttribute apiAttribute) {
        // Swagger and OpenAPI builders use the same list from allParams, so the documented inputs
        // match the ones handle can send.
        buildSwaggerApiAttribute(allParams(disposition.getWebApi()), disposition.getWebApi().getParamsOutput(), apiAttribute);
    }

    @Override
    public Schema<?> buildOpenApiRequestSchema(Disposition disposition) {
        return buildOpenApiRequestSchema(allParams(disposition.getWebApi()));
    }

    @Override
    public Schema<?> buildOpenApiResponseSchema(Disposition disposition) {
        return buildOpenApiResponseSchema(disposition.getWebApi().getParamsOutput());
    }

    /**
     * 路径、请求与请求头参数
     */
    private List<Param<?>> allParams(WebApi webApi) {
        // Path, then request, then header parameters. Null lists are skipped, so an interface may
        // define any subset.
        return Stream.of(webApi.getParamsPath(), webApi.getParamsRequest(), webApi.getParamsHeader())
                .filter(params -> params != null).flatMap(List::stream).toList();
    }

    /**
     * 参数key与解析值，未解析出值的参数不传
     */
    private Map<String, Object> values(List<Param<?>> params) {
        // LinkedHashMap keeps configuration order, so query parameters follow the listed order; a
        // repeated key keeps its first position but takes its last value.
        Map<String, Object> values = new LinkedHashMap<>();
        if (params != null) {
            // Parameters with an empty key or a null parsed value are dropped entirely, so a null
            // header is not sent as the text null.
            params.stream().filter(param -> StrUtil.isNotEmpty(param.getKey()) && param.getParsedValue() != null)
                    .forEach(param -> values.put(param.getKey(), param.getParsedValue()));
        }
        return values;
    }
}
