/*
 * Serves the initial DDL and DML SQL resources for the requested database type through a GET
 * endpoint. The resources come from SqlResourceUtil and are labelled with this service's name
 * before they are returned.
 */
package com.branovik.sic.rt.controller;

import com.branovik.base.core.tenant.model.TenantSqlResource;
import com.branovik.base.ddl.util.SqlResourceUtil;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.IOException;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sic/feign/v1")
@Tag(name = "集成中心feign接口控制器")
public class SicFeignController {
    @GetMapping("/getServiceInitSqlResource")
    @Operation(summary = "获取集成中心始化sql信息", description = "获取集成中心始化sql信息")
    public TenantSqlResource getServiceInitSqlResource(@RequestParam String dbType) throws IOException {
        // Loads the SQL resources that match dbType, and any IOException from loading is passed on
        // to the caller.
        TenantSqlResource tenetSqlResource = SqlResourceUtil.getDdlDmlResources(dbType);
        // Sets a fixed service name so the caller can tell which service the SQL belongs to.
        tenetSqlResource.setServiceName("集成中心服务");
        return tenetSqlResource;
    }
}
