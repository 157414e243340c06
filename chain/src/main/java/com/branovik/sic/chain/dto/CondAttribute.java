/*
 * One outgoing choice of a conditional node: the id of the node to move to, a numeric condition
 * type, and the expression text that decides whether this path is taken.
 */
package com.branovik.sic.chain.dto;

import com.branovik.base.core.common.domain.dto.BaseDTO;

/**
 * 条件分支详情
 */
public class CondAttribute extends BaseDTO {
	

	/**
	 * 走向的目标节点的ID
	 */
	private String targetNodeId;
	
	/**
	 * 走向的目标线的编辑类型
	 */
	private Integer conditionType;
	
	/**
	 * 线配置的条件。使用表达式
	 */
	private String conditionScript;

	public String getTargetNodeId() {
		return targetNodeId;
	}

	public void setTargetNodeId(String targetNodeId) {
		this.targetNodeId = targetNodeId;
	}

	/**
	 * Boxed Integer, so it stays null when no type has been set.
	 */
	public Integer getConditionType() {
		return conditionType;
	}

	public void setConditionType(Integer conditionType) {
		this.conditionType = conditionType;
	}

	public String getConditionScript() {
		return conditionScript;
	}

	public void setConditionScript(String conditionScript) {
		this.conditionScript = conditionScript;
	}
}
