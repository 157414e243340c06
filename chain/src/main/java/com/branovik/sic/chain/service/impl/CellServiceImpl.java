/*
 * Answers graph questions over the flat cell list of a parsed chain schema, where nodes and edges
 * are both cells and an edge cell links a source cell id to a target cell id. Forward lookup scans
 * every edge whose source matches and resolves each target id to a node cell, while backward
 * lookup collects the source ids of edges pointing at a node. Every query is a linear scan of the
 * cell list with no index or caching, so results follow the schema's cell order.
 */
package com.branovik.sic.chain.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.branovik.sic.chain.constants.CommandConsts;
import com.branovik.sic.chain.dto.ChainSchemaDTO;
import com.branovik.sic.chain.service.CellService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * ClassName: CellServiceImpl
 */
@Service
public class CellServiceImpl implements CellService {

    /**
     * schemaCells
     */
    private static final String NODE_KEY_CELLS = "cells";

    /**
     * 命令类型
     */
    private static final String NODE_KEY_CMD_TYPE = "cmdType";

    /**
     * 形状类型
     */
    private static final String NODE_KEY_SHAPE = "shape";

    /**
     * 是否是替换节点
     */
    private static final String NODE_KEY_IS_SUB = "isSub";

    @Override
    public ArrayNode getCells(JsonNode schema) {
        // JsonNode.get gives null for a missing key, and the instanceof test is false for null, so
        // a missing or non-array "cells" both return null.
        JsonNode cellsNode = schema.get(NODE_KEY_CELLS);
        if (cellsNode instanceof ArrayNode) {
            return (ArrayNode) cellsNode;
        }

        return null;
    }

    @Override
    public ChainSchemaDTO.CellsDTO getStartCell(ChainSchemaDTO chainSchemaDTO) {
        for (ChainSchemaDTO.CellsDTO cell : chainSchemaDTO.getCells()) {
            // The first start-type cell in list order that is not a sub node wins. The isSub flag
            // is unboxed here, so start cells are expected to carry it.
            if (CommandConsts.CMD_TYPE_START.equals(cell.getCmdType()) && !cell.getIsSub()) {
                return cell;
            }
        }
        return null;
    }


    @Override
    public List<ChainSchemaDTO.CellsDTO> getNextCell(ChainSchemaDTO.CellsDTO currCell,ChainSchemaDTO chainSchemaDTO) {
        return getNextCellById(currCell.getId(),chainSchemaDTO);
    }

    @Override
    public List<ChainSchemaDTO.CellsDTO> getNextCellById(String cellId,ChainSchemaDTO chainSchemaDTO) {
        // An empty id returns an empty mutable list, not null, so callers can test the result with
        // isEmpty alone.
        List<ChainSchemaDTO.CellsDTO> listTargetCell = new ArrayList<>();
        if (StrUtil.isEmpty(cellId)) {
            return listTargetCell;
        }
        for (ChainSchemaDTO.CellsDTO cell : chainSchemaDTO.getCells()) {
            // Only edge cells whose source is this id and whose target id is non-empty count; e.g.
            // an edge with source "A" and target "B" adds cell B when cellId is "A".
            if (CommandConsts.SHAPE_EDGE.equals(cell.getShape()) && cell.getSource() != null && cell.getTarget() != null && cellId.equals(cell.getSource().getCell()) && StrUtil.isNotEmpty(cell.getTarget().getCell())) {
                String targetId = cell.getTarget().getCell();
                ChainSchemaDTO.CellsDTO cellTarget = getCellById(targetId, chainSchemaDTO);
                // Edges pointing at an id with no cell are skipped. Two edges to the same target
                // add that cell twice.
                if (cellTarget != null) {
                    listTargetCell.add(cellTarget);
                }
            }
        }
        return listTargetCell;
    }

    @Override
    public List<ChainSchemaDTO.CellsDTO> getCellByIds(List<String> listCellId,ChainSchemaDTO chainSchemaDTO) {
        List<ChainSchemaDTO.CellsDTO> listCell = new ArrayList<>();
        if (CollUtil.isEmpty(listCellId)) {
            return listCell;
        }
        // The result follows schema order, not the order of listCellId: ids [B, A] over cells
        // ordered A, B give [A, B]. Repeated ids in the input do not repeat a cell.
        return chainSchemaDTO.getCells().stream().filter(cell -> listCellId.contains(cell.getId())).collect(Collectors.toList());
    }

    @Override
    public List<String> getPrevCell(ChainSchemaDTO.CellsDTO currCell,ChainSchemaDTO chainSchemaDTO) {
        List<String> listSourceCellId = new ArrayList<>();
        for (ChainSchemaDTO.CellsDTO cell : chainSchemaDTO.getCells()) {
            // Returns source ids, not cells. An edge counts when its target is currCell and its
            // source id is non-empty. currCell's id must be non-null.
            if (CommandConsts.SHAPE_EDGE.equals(cell.getShape()) && cell.getSource() != null && cell.getTarget() != null && currCell.getId().equals(cell.getTarget().getCell()) && StrUtil.isNotEmpty(cell.getSource().getCell())) {
                listSourceCellId.add(cell.getSource().getCell());
            }
        }
        return listSourceCellId;
    }

    private ChainSchemaDTO.CellsDTO getCellById(String id,ChainSchemaDTO chainSchemaDTO) {
        if (StrUtil.isEmpty(id)) {
            return null;
        }

        // If several cells share an id, the first in list order is used.
        return chainSchemaDTO.getCells().stream().filter(cell -> id.equals(cell.getId())).findFirst().orElse(null);

    }
}
