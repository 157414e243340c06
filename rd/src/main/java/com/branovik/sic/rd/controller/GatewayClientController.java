/*
 * Manages gateway client records under /dev/gatewayClients/v1 and issues tokens for them. Creation
 * is overridden so that a client without a secret key is rejected before any save, and saving goes
 * through the manager's saveIncludeToken instead of the inherited path. The token endpoint takes
 * the client ID and secret straight from the URL and passes them to JwtTokenUtils, without reading
 * any stored client.
 */
package com.branovik.sic.rd.controller;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.util.StrUtil;

import com.branovik.base.core.common.exception.bean.BaseException;
import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.sic.gateway.manager.GatewayClientManager;
import com.branovik.sic.gateway.model.GatewayClient;
import com.branovik.sic.gateway.utils.JwtTokenUtils;
import com.branovik.sic.gateway.vo.GatewayClientVO;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.validation.constraints.NotBlank;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 客户端表控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/dev/gatewayClients/v1")
@Tag(name = "客户端表控制器")
public class GatewayClientController extends BaseController<GatewayClientManager, GatewayClient> {
    /**
     * Replaces BaseController's create for this entity; the guard below runs first, so a request
     * lacking a secret key never reaches the manager.
     */
    @Override
    @PostMapping
    @Operation(summary = "添加实体的接口")
    public ResponseInfoEnums create(@RequestBody GatewayClient t) {
        // StrUtil.isEmpty is true only for null or an empty string, so a key made of spaces passes
        // this check. The BaseException message says the client secret key must not be empty.
        if (StrUtil.isEmpty(t.getSecretKey())){
            throw new BaseException("客户端密钥不能为空！");
        }
        // Saving is delegated to saveIncludeToken, and its ResponseInfoEnums result is returned
        // unchanged as the response.
        return baseService.saveIncludeToken(t);
    }

    @GetMapping("/detail/{id}")
    @Operation(summary = "客户端表数据详情", description = "客户端表数据详情")
    @Parameters({@Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.PATH)})
    public GatewayClientVO detail(@PathVariable("id") String id) throws Exception {
        // Fetches the client by primary key and returns the copyProperties result as a
        // GatewayClientVO.
        return baseService.get(id).copyProperties(GatewayClientVO.class);
    }

    /**
     * Builds a token from path values alone. No client is looked up here, so clientId and
     * secretKey are not checked against stored records by this method.
     */
    @GetMapping("/token/{clientId}/{secretKey}")
    @Operation(summary = "根据客户端ID和密钥创建新的token，不限有效期")
    @Parameters({@Parameter(name = "clientId", description = "客户端主键ID", required = true, in = ParameterIn.PATH),
            @Parameter(name = "secretKey", description = "客户端密钥", required = true, in = ParameterIn.PATH)})
    public String createToken(@PathVariable @NotBlank(message = "客户端主键ID 不能为空！") String clientId,
                              @PathVariable @NotBlank(message = "客户端密钥 不能为空！") String secretKey) {
        // The subject starts with a comma, then the client ID, then the current time. For clientId
        // c1 it reads ",c1," followed by the time text, so calls at different moments produce
        // different subjects.
        String sub = String.format(",%s,%s", clientId, DateTime.now());
        // The 0 is the value this endpoint's summary ties to a token with no expiry limit;
        // secretKey is passed through as the key argument.
        return JwtTokenUtils.createToken(sub, 0, secretKey);
    }

}
