/*
 * Holds the configurations of all nodes of one flow as a list of CellConfigDTO; toString prints
 * that list through each element's own toString.
 */
package com.branovik.sic.chain.dto;

import com.branovik.base.core.common.domain.dto.BaseDTO;

import java.util.List;

/**
 *  ChainConfigDTO
 */
public class ChainConfigDTO extends BaseDTO {
	
	/**
	 * 各个节点的详情内容
	 */
	private List<CellConfigDTO> cellsConfig;

	public List<CellConfigDTO> getCellsConfig() {
		return cellsConfig;
	}

	public void setCellsConfig(List<CellConfigDTO> cellsConfig) {
		this.cellsConfig = cellsConfig;
	}

	@Override
	public String toString() {
		return "ChainConfigDTO{" +
				"cellsConfig=" + cellsConfig +
				'}';
	}
}
