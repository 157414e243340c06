/*
 * Assembles an OpenAPI 3 document from interface configurations grouped by name. Each group
 * becomes a tag, and each interface becomes a POST operation. Its request and response schemas
 * come from the handler adapter registered for the interface's type. The server URL is rebuilt
 * from the current request.
 */
package com.branovik.sic.dispatcher.swagger;

import com.branovik.base.core.utils.AppUtil;
import com.branovik.sic.dispatcher.base.core.HandlerAdapter;
import com.branovik.sic.dispatcher.base.core.HandlerAdapterFactory;
import com.branovik.sic.dispatcher.base.param.Disposition;

import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.oas.models.Operation;
import io.swagger.v3.oas.models.PathItem;
import io.swagger.v3.oas.models.Paths;
import io.swagger.v3.oas.models.info.Info;
import io.swagger.v3.oas.models.media.Content;
import io.swagger.v3.oas.models.media.MediaType;
import io.swagger.v3.oas.models.media.Schema;
import io.swagger.v3.oas.models.parameters.RequestBody;
import io.swagger.v3.oas.models.responses.ApiResponse;
import io.swagger.v3.oas.models.responses.ApiResponses;
import io.swagger.v3.oas.models.servers.Server;
import io.swagger.v3.oas.models.tags.Tag;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Map;

/**
 * 构建 OpenAPI 3 文档：每组一个标签，每个接口一个 POST /rt/sysApi/v1/execute/{apiId}
 */
public class OpenApiBuilder {

    /**
     * @param groupApiMap 分组名 -> (接口id -> 接口配置)
     * @param request     当前请求，用作文档的服务地址
     * @return OpenAPI文档
     */
    public static OpenAPI build(Map<String, Map<String, Disposition>> groupApiMap, HttpServletRequest request) {
        // Fetched from the application context on each call, since build is static and has no
        // injected fields.
        HandlerAdapterFactory handlerAdapterFactory = AppUtil.getBean(HandlerAdapterFactory.class);
        OpenAPI openApi = new OpenAPI()
                .info(new Info().title("集成中心接口").version("1.0"))
                .addServersItem(new Server().url(String.format("%s://%s:%s%s", request.getScheme(),
                        request.getServerName(), request.getServerPort(), request.getContextPath())));
        Paths paths = new Paths();
        groupApiMap.forEach((group, apis) -> {
            openApi.addTagsItem(new Tag().name(group));
            apis.forEach((apiId, disposition) -> {
                HandlerAdapter handlerAdapter = handlerAdapterFactory.getHandlerAdapter(disposition.getType());
                // operationId is the interface id, so ids must be unique across all groups for the
                // document to stay valid OpenAPI.
                Operation operation = new Operation().addTagsItem(group).operationId(apiId)
                        .requestBody(new RequestBody().content(json(handlerAdapter.buildOpenApiRequestSchema(disposition))))
                        .responses(new ApiResponses().addApiResponse("200", new ApiResponse().description("返回结果")
                                .content(json(handlerAdapter.buildOpenApiResponseSchema(disposition)))));
                // Paths are keyed by path alone, so an apiId that appears in two groups overwrites
                // the earlier entry, leaving one operation tagged with the later group.
                paths.addPathItem("/rt/sysApi/v1/execute/" + apiId, new PathItem().post(operation));
            });
        });
        return openApi.paths(paths);
    }

    /**
     * Wraps a schema as the single application/json media type, used for both the request body and
     * the 200 response.
     */
    private static Content json(Schema<?> schema) {
        return new Content().addMediaType("application/json", new MediaType().schema(schema));
    }
}
