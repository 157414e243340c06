/*
 * Mutable state for one run of a flow of nodes, kept on top of the Commons Chain ContextBase map.
 * It carries the chain configuration, the start input, the final output JSON, the flow variables,
 * the previous node's output, the debug records and the overall result. It also holds branch and
 * loop bookkeeping: pending conditional target ids, recorded branch outputs, and a deque of
 * LoopContext entries used as a stack. buildGroovyVars bundles the previous node's output and the
 * flow variables into a new map under the keys output and vars.
 */
package com.branovik.sic.chain.context;

import cn.hutool.core.util.StrUtil;

import com.branovik.base.core.common.response.CommonResult;
import com.branovik.sic.chain.dto.ChainConfigDTO;
import com.branovik.sic.chain.dto.DebugInfoDTO;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.chain.impl.ContextBase;

public class ChainContext extends ContextBase {

    /**
     * 流程引擎所有的处理记录（完整记录所有执行节点）
     */
    private String log;
    
    /**
     * chain配置项
     */
    private ChainConfigDTO chainConfigDTO;
    
	/**
	 * 启动流程的输入参数
	 */
	private String inputParamsStart;

	/**
	 * 流程的最终输出参数
	 */
	private String outputParamsJson="{}";

    /**
     * 流程变量:使用ConcurrentHashMap存储节点的输出参数
     */
    private Map<String, Object> vars = new ConcurrentHashMap<>();
    
    /**
     * 调试信息
     */
    private List<DebugInfoDTO> debugInfoList = new ArrayList<>();


    /**
     * 分支代码：保存指令执行过程中的分支节点目标id
     */
    private List<String> listCondTargetId;

    /**
     * 分支代码：保存分支输出参数
     */
    private Map<String, String> outputCondHolder = new ConcurrentHashMap<>();

    /**
     * 循环代码：记录循环分支执行过程中数据
     */
    private Deque<LoopContext> stackLoop = new ArrayDeque<>();

    /**
     * 循环代码：记录循环分支执行的目标id
     */
    private String loopTargetId;
    
    /**
     * 流程链输出结果
     */
    private CommonResult<?> result = CommonResult.ok();

    /**
     * 上一节点的输出参数
     */
    private Map<String,Object> preNodeOutput = new ConcurrentHashMap<>();

    /**
     * Returns the live map, not a copy, so a caller that puts into it changes the context
     * directly.
     */
    public Map<String, String> getOutputCondHolder() {
        return outputCondHolder;
    }

    public ChainContext() {
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    /**
     * Null until set, because unlike the other collections it has no initial value, so callers
     * must check it before iterating.
     */
    public List<String> getListCondTargetId() {
        return listCondTargetId;
    }

    public void setListCondTargetId(List<String> listCondTargetId) {
        this.listCondTargetId = listCondTargetId;
    }
    
    /**
     * Starts as an empty ArrayDeque, which rejects null elements, so only non-null LoopContext
     * frames can be pushed onto it.
     */
    public Deque<LoopContext> getStackLoop() {
		return stackLoop;
	}

	public void setStackLoop(Deque<LoopContext> stackLoop) {
		this.stackLoop = stackLoop;
	}

	public String getLoopTargetId() {
		return loopTargetId;
	}

	public void setLoopTargetId(String loopTargetId) {
		this.loopTargetId = loopTargetId;
	}

	public ChainConfigDTO getChainConfigDTO() {
        return chainConfigDTO;
    }

    public void setChainConfigDTO(ChainConfigDTO chainConfigDTO) {
        this.chainConfigDTO = chainConfigDTO;
    }
	
	public String getInputParamsStart() {
		return inputParamsStart;
	}

	public void setInputParamsStart(String inputParamsStart) {
		this.inputParamsStart = inputParamsStart;
	}

	/**
	 * Turns null or empty into the JSON text {} and stores that back, so after
	 * setOutputParamsJson("") or setOutputParamsJson(null) this returns "{}" rather than an empty
	 * value.
	 */
	public String getOutputParamsJson() {
		if(StrUtil.isEmpty(outputParamsJson)){
			outputParamsJson="{}";
		}
		return outputParamsJson;
	}

	public void setOutputParamsJson(String outputParamsJson) {
		this.outputParamsJson = outputParamsJson;
	}

    public Map<String, Object> getVars() {
        return vars;
    }

    public void setVars(Map<String, Object> vars) {
        this.vars = vars;
    }
    
    public List<DebugInfoDTO> getDebugInfoList() {
        return debugInfoList;
    }

    public void setDebugInfoList(List<DebugInfoDTO> debugInfoList) {
        this.debugInfoList = debugInfoList;
    }
    public void setOutputCondHolder(Map<String, String> outputCondHolder) {
        this.outputCondHolder = outputCondHolder;
    }
    public CommonResult<?> getResult() {
        return result;
    }

    public void setResult(CommonResult<?> result) {
        this.result = result;
    }

    public Map<String, Object> getPreNodeOutput() {
        return preNodeOutput;
    }

    public void setPreNodeOutput(Map<String, Object> preNodeOutput) {
        this.preNodeOutput = preNodeOutput;
    }

    /**
     * Makes a new ConcurrentHashMap on each call, but its two values are the context's own live
     * maps rather than copies. ConcurrentHashMap rejects null values, so a null preNodeOutput or
     * vars set through the setters makes put throw NullPointerException.
     */
    public Map<String,Object> buildGroovyVars() {
        Map<String,Object> vars = new ConcurrentHashMap<>();
        vars.put("output",getPreNodeOutput());
        vars.put("vars",getVars());
        return vars;
    }
}
