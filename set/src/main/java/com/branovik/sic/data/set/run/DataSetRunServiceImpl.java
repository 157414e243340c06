/*
 * Runs a data set and returns its rows. For API-type data sets it first resolves the incoming
 * parameter map into each API input, builds the call parameters from the parsed values and writes
 * them as JSON into the dispatcher info. For every type it then fetches data, turns it into a row
 * list and copies each map row onto the display columns before post-processing them. Each step
 * passes its output to saveDebug, which always logs it. When debug is requested, saveDebug also
 * collects it with the time since the previous step, using one shared stopwatch, so the order of
 * those calls sets the timings.
 */
package com.branovik.sic.data.set.run;

import cn.hutool.core.date.StopWatch;

import com.branovik.base.core.annotation.Logger;
import com.branovik.base.core.utils.JsonUtil;
import com.branovik.sic.data.set.dto.DataSetApiInputDTO;
import com.branovik.sic.data.set.dto.DataSetDisplayColumnDTO;
import com.branovik.sic.data.set.enums.DataSetTypeEnum;
import com.branovik.sic.data.set.enums.DisplayColumnPostProcessTypeEnum;
import com.branovik.sic.data.set.run.DataSetRunResult.DebugInfo;
import com.branovik.sic.dispatcher.base.param.InputParam;
import com.branovik.tenant.feign.client.restful.SystemFeignClient;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * 数据集运行实现类
 */
@Service
public class DataSetRunServiceImpl implements DataSetRunService {
	@Logger
	org.slf4j.Logger logger;
	@Resource
	SystemFeignClient systemFeignClient;

	@SuppressWarnings("unchecked")
	@Override
	public DataSetRunResult run(DataSetRunInfo runInfo) throws Exception {
		// Stays null unless debug is requested, so saveDebug then only logs and the result carries
		// null debug info.
		List<DebugInfo> debugInfos = null;
		if (runInfo.getDebug()) {
			debugInfos = new ArrayList<>();
		}
		// Shared by every step: the first saveDebug starts it and each later call records the time
		// since the call before.
		StopWatch stopWatch = new StopWatch();
		if (DataSetTypeEnum.API.equals(runInfo.getType())) {
			// 调试日志添加输入参数
			saveDebug("数据集接收参数", runInfo.getInputParamMap(), debugInfos, stopWatch);
			// 解析参数
			parseInputParamMap(runInfo, debugInfos, stopWatch);
			// 构建接口调用参数
			List<InputParam> inputParamList = buildApiInputParam(runInfo, debugInfos, stopWatch);
			// 将调用参数回填到runInfo
			runInfo.getApiDispatcherInfo().setInputParams(JsonUtil.toJsonNode(inputParamList));
		}
		// For API data sets this runs after the call parameters were written into runInfo, which
		// the type's resolveData receives.
		Map<String, Object> dataMap = getData(runInfo, debugInfos, stopWatch);
		List<?> data = mergeData(runInfo, dataMap, debugInfos, stopWatch);
		List<Map<String, Object>> parsedData = parseData(runInfo, data, debugInfos, stopWatch);
		return new DataSetRunResult(parsedData, debugInfos);
	}

	/**
	 * 解析输入参数
	 */
	private void parseInputParamMap(DataSetRunInfo runInfo, List<DebugInfo> debugInfos, StopWatch stopWatch) {
		// The debug map below is built for every type and keyed by param name, so a duplicate name
		// keeps the later input's value.
		if (DataSetTypeEnum.API.equals(runInfo.getType())) {
			for (DataSetApiInputDTO apiInput : runInfo.getApiInputs()) {
				// Inputs without a param type are skipped and keep whatever parsed value they
				// already hold.
				if (apiInput.getParamType() != null) {
					apiInput.getParamType().resolve(apiInput, runInfo.getInputParamMap());
				}
			}
		}
		// 保存调试信息
		saveDebug("数据集输入参数(已转换)", runInfo.getApiInputs().stream()
				.collect(HashMap::new, (map, item) -> map.put(item.getParamName(), item.getParsedParamValue()), HashMap::putAll), debugInfos, stopWatch);
	}

	/**
	 * 构建接口调用输入参数
	 */
	private List<InputParam> buildApiInputParam(DataSetRunInfo runInfo, List<DebugInfo> debugInfos, StopWatch stopWatch) {
		// One InputParam per API input in list order, using the parsed values, so
		// parseInputParamMap must run first.
		List<InputParam> inputParams = new ArrayList<>();
		for (DataSetApiInputDTO apiInput : runInfo.getApiInputs()) {
			inputParams.add(new InputParam(apiInput.getParamName(), apiInput.getParsedParamValue()));
		}
		// 保存调试信息
		saveDebug("接口调用输入参数", inputParams, debugInfos, stopWatch);
		return inputParams;
	}

	/**
	 * 获取数据
	 */
	private Map<String, Object> getData(DataSetRunInfo runInfo, List<DebugInfo> debugInfos, StopWatch stopWatch) throws Exception {
		// The data set type decides how data is fetched.
		Map<String, Object> dataMap = runInfo.getType().resolveData(runInfo);
		// 保存调试信息
		saveDebug("调用返回数据", dataMap, debugInfos, stopWatch);
		return dataMap;
	}

	/**
	 * 合并&&转换数据
	 */
	private List<?> mergeData(DataSetRunInfo runInfo, Map<String, Object> dataMap, List<DebugInfo> debugInfos, StopWatch stopWatch) {
		// The data set type turns the fetched map into a row list.
		List<?> mergeData = runInfo.getType().transformData(runInfo, dataMap);
		// 保存调试信息
		saveDebug("调用返回数据(数组已合并&数组已转换)", mergeData, debugInfos, stopWatch);
		return mergeData;
	}

	/**
	 * 解析数据
	 */
	private List<Map<String, Object>> parseData(DataSetRunInfo runInfo, List<?> data, List<DebugInfo> debugInfos, StopWatch stopWatch) {
		List<Map<String, Object>> resultList = new ArrayList<>();
		// 添加引用字典数据
		Set<String> refDictAlias = runInfo.getDisplayColumns().stream()
				.filter(e -> DisplayColumnPostProcessTypeEnum.REF_DICTIONARY.equals(e.getPostProcessType()))
				.map(DataSetDisplayColumnDTO::getPostProcess).collect(Collectors.toSet());
		// A remote dictionary lookup happens only when some column references a dictionary, and
		// the set of aliases keeps it to one call.
		if (!refDictAlias.isEmpty()) {
			Map<String, Map<String, String>> dictsMap = systemFeignClient.getDictsByAliases(refDictAlias);
			runInfo.getDisplayColumns().stream().filter(e -> DisplayColumnPostProcessTypeEnum.REF_DICTIONARY.equals(e.getPostProcessType()))
					.forEach(column -> {
						// Columns sharing an alias get the same map, and an alias missing from the
						// reply leaves the column with null.
						column.setRefDcitMap(dictsMap.get(column.getPostProcess()));
					});
		}
		// 抽取数据项&&转换字段
		for (Object datum : data) {
			// Elements that are not maps are skipped.
			if (datum instanceof Map<?, ?> map) {
				Map<String, Object> resultMap = new HashMap<>();
				for (DataSetDisplayColumnDTO displayColumn : runInfo.getDisplayColumns()) {
					// A missing key still puts the column into the row with a null value.
					resultMap.put(displayColumn.getColumnName(), map.get(displayColumn.getColumnName()));
				}
				// Post-processing starts only after all columns are copied, so a post-process can
				// read any column of the row.
				for (DataSetDisplayColumnDTO displayColumn : runInfo.getDisplayColumns()) {
					displayColumn.getPostProcessType().postProcess(displayColumn, resultMap);
				}
				resultList.add(resultMap);
			}
		}
		// 保存调试信息
		saveDebug("调用返回数据(已抽取&字段已转换)", resultList, debugInfos, stopWatch);
		return resultList;
	}

	/**
	 * 打印&&保存调试数据
	 */
	private void saveDebug(String key, Object message, List<DebugInfo> debugInfos, StopWatch stopWatch) {
		logger.info("{}:{}", key, message);
		if (debugInfos == null) {
			return;
		}
		DebugInfo debugInfo = new DebugInfo();
		// For calls at 0, 40 and 70 ms this records 0, 40 and 30.
		if (!stopWatch.isRunning()) {
			stopWatch.start();
			debugInfo.setTimeConsume(0L);
		} else {
			stopWatch.stop();
			debugInfo.setTimeConsume(stopWatch.getLastTaskTimeMillis());
			// 继续计时下一步骤
			stopWatch.start();
		}
		debugInfo.setTime(LocalDateTime.now());
		debugInfo.setTitle(key);
		debugInfo.setDetail(message);
		debugInfos.add(debugInfo);
	}

}
