/*
 * Loop-start settings for a node: the index where iteration begins and, optionally, where it ends.
 * It also holds the array to iterate, typed by LoopArrayTypeEnum and stored as text, a loop
 * script, and a key that names the loop's local variable.
 */
package com.branovik.sic.chain.dto;

import com.branovik.sic.chain.enums.LoopArrayTypeEnum;

/**
 * 循环分支
 */
public class LoopAttribute {
	
	/**
	 * 循环起点属性：LoopStartIndex
	 */
	private int loopStartIndex=0;
	
	/**
	 * 循环脚本内容
	 */
	private String loopScript;
	
	/**
	 * 循环Array类型
	 */
	private LoopArrayTypeEnum loopArrayType;
	
	/**
	 * 循环Array值
	 */
	private String loopArray;

    /**
     * 指定循环结束下标
     */
    private Integer loopEndIndex;

    /**
     * 循环局部变量Key
     */
    private String loopKey;

	/**
	 * Clamps a negative start to 0 and stores that back, so setLoopStartIndex(-3) followed by
	 * getLoopStartIndex() returns 0; the field's default is also 0.
	 */
	public int getLoopStartIndex() {
		if(loopStartIndex<0){
			loopStartIndex=0;
		}
		return loopStartIndex;
	}

	public void setLoopStartIndex(int loopStartIndex) {
		this.loopStartIndex = loopStartIndex;
	}

	public String getLoopScript() {
		return loopScript;
	}

	public void setLoopScript(String loopScript) {
		this.loopScript = loopScript;
	}

	public LoopArrayTypeEnum getLoopArrayType() {
		return loopArrayType;
	}

	public void setLoopArrayType(LoopArrayTypeEnum loopArrayType) {
		this.loopArrayType = loopArrayType;
	}

	public String getLoopArray() {
		return loopArray;
	}

	public void setLoopArray(String loopArray) {
		this.loopArray = loopArray;
	}

    /**
     * Boxed, so it stays null when no end index is set, unlike the int start index.
     */
    public Integer getLoopEndIndex() {
        return loopEndIndex;
    }

    public void setLoopEndIndex(Integer loopEndIndex) {
        this.loopEndIndex = loopEndIndex;
    }

    public String getLoopKey() {
        return loopKey;
    }

    public void setLoopKey(String loopKey) {
        this.loopKey = loopKey;
    }
}
