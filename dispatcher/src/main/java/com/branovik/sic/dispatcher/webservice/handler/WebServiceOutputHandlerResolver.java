/*
 * Maps a WEB_SERVICE result, such as the nested map built by the handler adapter, onto the
 * configured output keys. The result is serialised to JSON once, and each output param's path is
 * read from it with fastjson JSONPath, e.g. {Resp={code=0}} with path $.Resp.code gives 0 under
 * that param's key.
 */
package com.branovik.sic.dispatcher.webservice.handler;

import com.alibaba.fastjson.JSONPath;
import com.branovik.base.core.utils.JsonUtil;
import com.branovik.sic.dispatcher.base.core.OutputParameterResolver;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;
import com.branovik.sic.dispatcher.base.param.Disposition;
import com.branovik.sic.dispatcher.base.param.OutputParam;
import com.branovik.sic.dispatcher.webservice.param.WsApi;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 解析web-service获取的结果值。
 *
 */
@Component
public class WebServiceOutputHandlerResolver implements OutputParameterResolver {

	@Override
	public boolean supports(ApiDispatcherInfo info) {
		if ( ApiTypeEnum.WEB_SERVICE.equals(info.getType()) ) {
			return true;
		}
		return false;
	}

	@Override
	public Object resolveArgument(ApiDispatcherInfo dispatcherInfo, Object result) {
		Disposition webServiceDisposition = dispatcherInfo.getDisposition();
		WsApi wsApi = webServiceDisposition.getWsApi();
		// With no output params, the result is returned untouched.
		if (wsApi.getParamsOutput().isEmpty())
			return result;

        Map<String, Object> map = new HashMap<>();
        String dataJson = JsonUtil.toJsonString(result);
        for (OutputParam outParam : wsApi.getParamsOutput()) {
            map.put(outParam.getKey(), JSONPath.read(dataJson, outParam.getPath()));
        }

		return map;
	}

}
