/*
 * Contract for a resolver that checks whether it applies to a dispatch, then builds the input
 * argument.
 */
package com.branovik.sic.dispatcher.base.core;

import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;

public interface InputParameterResolver {

    boolean supports(ApiDispatcherInfo apiDispatcherInfo);

    Object resolveArgument(ApiDispatcherInfo apiDispatcherInfo) throws Exception;

}
