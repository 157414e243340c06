/*
 * Contract for a resolver that, when it supports a dispatch, converts a raw result object into
 * output.
 */
package com.branovik.sic.dispatcher.base.core;

import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;

public interface OutputParameterResolver {

    boolean supports(ApiDispatcherInfo apiDispatcherInfo);

    Object resolveArgument(ApiDispatcherInfo apiDispatcherInfo, Object jsonObject);

}
