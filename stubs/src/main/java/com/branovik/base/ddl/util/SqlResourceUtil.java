/*
 * 替身：平台基础库（com.branovik.base.ddl）的初始化 sql 读取：类路径下 db/{dbType}/ddl/*.sql 与 db/{dbType}/dml/*.sql，按文件名顺序拼接。
 */
package com.branovik.base.ddl.util;

import com.branovik.base.core.tenant.model.TenantSqlResource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.util.StreamUtils;

public class SqlResourceUtil {

    public static TenantSqlResource getDdlDmlResources(String dbType) throws IOException {
        TenantSqlResource resource = new TenantSqlResource();
        resource.setDdl(read("classpath*:db/" + dbType + "/ddl/*.sql"));
        resource.setDml(read("classpath*:db/" + dbType + "/dml/*.sql"));
        return resource;
    }

    private static String read(String pattern) throws IOException {
        Resource[] resources = new PathMatchingResourcePatternResolver().getResources(pattern);
        Arrays.sort(resources, Comparator.comparing(Resource::getFilename));
        StringBuilder sql = new StringBuilder();
        for (Resource resource : resources) {
            sql.append(StreamUtils.copyToString(resource.getInputStream(), StandardCharsets.UTF_8)).append('\n');
        }
        return sql.toString();
    }
}
