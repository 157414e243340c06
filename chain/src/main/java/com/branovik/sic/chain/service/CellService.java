package com.branovik.sic.chain.service;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.branovik.sic.chain.dto.ChainSchemaDTO;

import java.util.List;

/**
 * ClassName: CellService
 * Description: schema中cell的操作接口
 */
public interface CellService {

    /**
     * 获取cells节点
     *
     * @param schema schema节点
     * @return cells数组，不存在时返回null
     */
    ArrayNode getCells(JsonNode schema);

    /**
     * 获取非子节点的开始节点
     *
     * @param chainSchemaDTO schema
     * @return 开始节点，不存在时返回null
     */
    ChainSchemaDTO.CellsDTO getStartCell(ChainSchemaDTO chainSchemaDTO);

    /**
     * 根据节点获取下个节点
     *
     * @param currCell       当前节点
     * @param chainSchemaDTO schema
     * @return 下个节点
     */
    List<ChainSchemaDTO.CellsDTO> getNextCell(ChainSchemaDTO.CellsDTO currCell,ChainSchemaDTO chainSchemaDTO);

    /**
     * 根据节点关联的线获取下个节点集合
     *
     * @param cellId         节点id
     * @param chainSchemaDTO schema
     * @return 节点集合
     */
    List<ChainSchemaDTO.CellsDTO> getNextCellById(String cellId,ChainSchemaDTO chainSchemaDTO);

    /**
     * 根据节点id集合获取节点
     *
     * @param listCellId     节点id集合
     * @param chainSchemaDTO schema
     * @return 节点集合
     */
    List<ChainSchemaDTO.CellsDTO> getCellByIds(List<String> listCellId,ChainSchemaDTO chainSchemaDTO);

    /**
     * 根据节点获取上个节点id
     *
     * @param currCell       当前节点
     * @param chainSchemaDTO schema
     * @return 上个节点id集合
     */
    List<String> getPrevCell(ChainSchemaDTO.CellsDTO currCell,ChainSchemaDTO chainSchemaDTO);

}
