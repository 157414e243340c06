/*
 * A command-line example of another service using the SIC Feign client. It starts a Spring context
 * without a web server and with the integration-centre URL from args[0]. It builds one parameter
 * map from the key=value arguments after the third. It then prints the service name of the mysql
 * tenant SQL resource, the result of calling interface args[1], and the value of running
 * orchestration args[2]. Both calls get the same map.
 */
package com.example.sicclient;

import com.branovik.sic.feign.client.autoconfigure.SicFeignClientAutoConfigure;
import com.branovik.sic.feign.client.restful.SicFeignClient;
import com.branovik.sic.feign.client.tenant.SicTenantSqlResourceContext;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.ImportAutoConfiguration;
import org.springframework.boot.autoconfigure.http.HttpMessageConvertersAutoConfiguration;
import org.springframework.boot.autoconfigure.jackson.JacksonAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.FeignAutoConfiguration;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 另一个服务使用 client 模块的例子：设置 tenet.feign-client.sic.url 后即有 SicFeignClient 与 SicTenantSqlResourceContext。
 * 参数：集成中心地址、接口id、服务编排编码，之后的 key=value 是两个调用的入参（整数值按数字传）。
 */
@SpringBootConfiguration
@ImportAutoConfiguration({JacksonAutoConfiguration.class, HttpMessageConvertersAutoConfiguration.class,
        FeignAutoConfiguration.class, SicFeignClientAutoConfigure.class})
public class SicClientExample {

    // spring.config.name makes Spring Boot read sic-client-example.* config files instead of
    // application.*.
    public static ConfigurableApplicationContext start(String sicUrl) {
        return new SpringApplicationBuilder(SicClientExample.class).web(WebApplicationType.NONE)
                .properties("spring.config.name=sic-client-example", "tenet.feign-client.sic.url=" + sicUrl).run();
    }

    public static void main(String[] args) {
        // try-with-resources closes the context once the three outputs are printed.
        try (ConfigurableApplicationContext context = start(args[0])) {
            Map<String, Object> params = new HashMap<>();
            for (int i = 3; i < args.length; i++) {
                // Limit 2 keeps any later '=' in the value: "q=a=b" gives key q and value "a=b".
                // An argument without '=' has no [1] and throws.
                String[] keyValue = args[i].split("=", 2);
                // "age=30" and "n=-7" become Long values, while "x=1.5" stays a String. Digits
                // beyond the long range make Long.valueOf throw NumberFormatException.
                params.put(keyValue[0], keyValue[1].matches("-?\\d+") ? Long.valueOf(keyValue[1]) : keyValue[1]);
            }
            SicFeignClient client = context.getBean(SicFeignClient.class);
            System.out.println(context.getBean(SicTenantSqlResourceContext.class).getServiceInitSqlResource("mysql").getServiceName());
            System.out.println(client.execute(args[1], params));
            System.out.println(client.executeService(args[2], params).getValue());
        }
    }
}
