/*
 * Configuration of one node in a flow, identified by its cell id. It holds a parsed Jackson JSON
 * tree of general node attributes, plus optional branch or loop settings. A conditional node uses
 * the list of CondAttribute target and condition entries, while a loop start uses a single
 * LoopAttribute.
 */
package com.branovik.sic.chain.dto;

import com.fasterxml.jackson.databind.JsonNode;
import com.branovik.base.core.common.domain.dto.BaseDTO;

import java.util.List;

/**
 * 节点配置
 */
public class CellConfigDTO extends BaseDTO {

    /**
     * 节点ID
     */
    private String cellId;

	/**
	 * 分支条件属性JSON
	 */
    private List<CondAttribute> condAttributeList;
    
    /**
     * 循环分支属性JSON
     */
    private LoopAttribute loopAttribute;
    
    /**
     * 节点属性
     */
    private JsonNode nodeAttribute;

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public JsonNode getNodeAttribute() {
        return nodeAttribute;
    }

    public void setNodeAttribute(JsonNode nodesAttribute) {

        this.nodeAttribute = nodesAttribute;
    }

	public List<CondAttribute> getCondAttributeList() {
		return condAttributeList;
	}

	public void setCondAttributeList(List<CondAttribute> condAttributeList) {
		this.condAttributeList = condAttributeList;
	}

    public LoopAttribute getLoopAttribute() {
        return loopAttribute;
    }

    public void setLoopAttribute(LoopAttribute loopAttribute) {
        this.loopAttribute = loopAttribute;
    }


	/**
	 * Prints only cellId and nodeAttribute, so the branch and loop settings never appear in the
	 * text.
	 */
	@Override
	public String toString() {
		return "CellConfigDTO{" +
				"cellId='" + cellId + '\'' +
				", nodeAttribute=" + nodeAttribute +
				'}';
	}
}
