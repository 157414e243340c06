/*
 * Publishes TestApiServiceImpl as a SOAP endpoint on the CXF bus at /testApiService.
 */
package com.branovik.sic.rd.ws.config;

import com.branovik.sic.rd.ws.service.impl.TestApiServiceImpl;

import jakarta.xml.ws.Endpoint;

import org.apache.cxf.Bus;
import org.apache.cxf.jaxws.EndpointImpl;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 发布示例 webservice，WSDL 在 {cxf.path}/testApiService?wsdl
 */
@Configuration
public class WebServiceConfig {

    @Bean
    public Endpoint testApiServiceEndpoint(Bus bus, TestApiServiceImpl testApiService) {
        // Binding to the injected Bus puts the endpoint on the same CXF instance, so its address
        // is resolved under that bus's path.
        EndpointImpl endpoint = new EndpointImpl(bus, testApiService);
        // publish makes the endpoint live at once, and returning it as a bean keeps it managed by
        // Spring.
        endpoint.publish("/testApiService");
        return endpoint;
    }
}
