package com.branovik.sic.chain.context;

import java.io.Serializable;

/**
 * Runtime state of one active loop branch. Because it is Serializable, loopArray elements and
 * loopValue must be serializable too.
 */
public class LoopContext implements Serializable{

	/**
	 * 循环分支起点Id
	 */
	private String loopStartId;
	
	/**
	 * 循环分支起点CellIndex--下标
	 */
	private int loopStartIndex;
	
	/**
	 * 循环下标
	 */
	private int loopIndex;
	
	/**
	 * 循环数组
	 */
	private Object[] loopArray;

    /**
     * 循环数组值
     */
    private Object loopValue;

    /**
     * 循环数组总数
     */
    private int loopTotal;

    /**
     * 指定循环结束下标
     */
    private Integer loopEndIndex;

    /**
     * 循环局部变量Key
     */
    private String loopKey;
	/**
	 * @return the loopStartId
	 */
	public String getLoopStartId() {
		return loopStartId;
	}

	/**
	 * @param loopStartId the loopStartId to set
	 */
	public void setLoopStartId(String loopStartId) {
		this.loopStartId = loopStartId;
	}

	/**
	 * @return the loopStartIndex
	 */
	public int getLoopStartIndex() {
		// Index of the loop's start cell, separate from loopIndex, which is the current position
		// in loopArray.
		return loopStartIndex;
	}

	/**
	 * @param loopStartIndex the loopStartIndex to set
	 */
	public void setLoopStartIndex(int loopStartIndex) {
		this.loopStartIndex = loopStartIndex;
	}

	/**
	 * @return the loopIndex
	 */
	public int getLoopIndex() {
		return loopIndex;
	}

	/**
	 * @param loopIndex the loopIndex to set
	 */
	public void setLoopIndex(int loopIndex) {
		this.loopIndex = loopIndex;
	}

	/**
	 * @return the loopArray
	 */
	public Object[] getLoopArray() {
		return loopArray;
	}

	/**
	 * @param loopArray the loopArray to set
	 */
	public void setLoopArray(Object[] loopArray) {
		this.loopArray = loopArray;
	}

    public Object getLoopValue() {
        return loopValue;
    }

    public void setLoopValue(Object loopValue) {
        this.loopValue = loopValue;
    }

    public int getLoopTotal() {
        return loopTotal;
    }

    public void setLoopTotal(int loopTotal) {
        this.loopTotal = loopTotal;
    }

    /**
     * Null means no end index was given. Unboxing it into an int throws NullPointerException.
     */
    public Integer getLoopEndIndex() {
        return loopEndIndex;
    }

    public void setLoopEndIndex(Integer loopEndIndex) {
        this.loopEndIndex = loopEndIndex;
    }

    /**
     * Key under which the loop's local variable is stored; null when unset.
     */
    public String getLoopKey() {
        return loopKey;
    }

    public void setLoopKey(String loopKey) {
        this.loopKey = loopKey;
    }
}
