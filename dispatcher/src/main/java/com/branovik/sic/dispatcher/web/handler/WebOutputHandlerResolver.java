/*
 * Turns the HTTP result of a WEB-type call into the value passed downstream. When the result is a
 * ResponseEntity, its body is taken as a string and checked against the configured assertion if
 * there is one. The body is then either returned whole or split into a map of named values, each
 * found by an output path after DispatcherVarParser resolves its variables.
 */
package com.branovik.sic.dispatcher.web.handler;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.lang.Assert;

import com.branovik.sic.dispatcher.base.core.DispatcherVarParser;
import com.branovik.sic.dispatcher.base.core.OutputParameterResolver;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;
import com.branovik.sic.dispatcher.base.param.Disposition;
import com.branovik.sic.dispatcher.base.param.OutputParam;
import com.branovik.sic.dispatcher.base.utils.ResultCheckUtil;
import com.branovik.sic.dispatcher.web.params.WebApi;

import jakarta.annotation.Resource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;

/**
 * 解析web获取的结果值。
 *
 */
@Component
public class WebOutputHandlerResolver implements OutputParameterResolver {

	@Resource
	private DispatcherVarParser dispatcherVarParser;
	
	@Override
	public boolean supports(ApiDispatcherInfo info) {
		if ( ApiTypeEnum.WEB.equals(info.getType()) ) {
			return true;
		}
		return false;
	}

	@Override
	public Object resolveArgument(ApiDispatcherInfo info, Object result) {
		Disposition disposition = info.getDisposition();
		WebApi webApi = disposition.getWebApi();
		if ( result instanceof ResponseEntity<?> ) {
			ResponseEntity<?> response = (ResponseEntity)result;
			// String.valueOf turns a null body into the text "null", so the assertion and the
			// output paths then run on that text.
			String body = String.valueOf(response.getBody());
			//断言输出
			WebApi.AssertOutput assertOutput = webApi.getAssertOutput();
			if(assertOutput!=null) {
				// A mismatch makes the hutool Assert throw, so no output is produced for this
				// call.
				Assert.isTrue(ResultCheckUtil.matching(body, assertOutput.getParamPath(), assertOutput.getMatchRegex(), assertOutput.getExpectedValue()), "接口返回与预测不符。");
			}
			//结果输出解析
			List<OutputParam> outputList = webApi.getParamsOutput();
			// With no output params configured, the result is the body string, not a map.
			if(CollectionUtil.isEmpty(outputList)) {
				return body;
			}
			Map<String,Object> map = new HashMap<>();
			for (OutputParam output : outputList) {
				Object o = ResultCheckUtil.buildTargetValue(body,dispatcherVarParser.parseVars(output.getPath()));
				map.put(output.getKey(), o);
			}
			return map;
		}
		// Results of any other type pass through unchanged.
		return result;
	}
	
}
