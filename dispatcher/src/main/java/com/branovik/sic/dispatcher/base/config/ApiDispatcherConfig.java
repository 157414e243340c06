/*
 * Registers the ApiDispatcher bean and wires it with the Spring application context and the
 * HandlerAdapterFactory bean.
 */
package com.branovik.sic.dispatcher.base.config;

import com.branovik.sic.dispatcher.base.core.ApiDispatcher;
import com.branovik.sic.dispatcher.base.core.HandlerAdapterFactory;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ApiDispatcherConfig {

    @Bean
    ApiDispatcher apiDispatcher(ApplicationContext context, HandlerAdapterFactory handlerAdapterFactory) {
        // The dispatcher collects its parameter resolver beans from this context while it is being
        // constructed.
        return new ApiDispatcher(context, handlerAdapterFactory);
    }

}
