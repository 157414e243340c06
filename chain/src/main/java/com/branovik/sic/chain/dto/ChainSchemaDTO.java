/*
 * Holds a flowchart as one flat list of cells, where nodes and edges sit side by side and are told
 * apart only by shape. An edge names the nodes at its two ends through CellRef objects that carry
 * node ids. The list starts empty, so a schema parsed without cells iterates as empty unless
 * setCells is given null.
 */
package com.branovik.sic.chain.dto;

import com.branovik.base.core.common.domain.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 流程图（X6 图）：节点与连线（shape 为 edge）都在 cells 中
 */
public class ChainSchemaDTO extends BaseDTO {

    /**
     * Nodes and edges share this list, so consumers separate them by shape; the test builds nodes
     * with shape rect and edges with shape edge.
     */
    private List<CellsDTO> cells = new ArrayList<>();

    public List<CellsDTO> getCells() {
        return cells;
    }

    public void setCells(List<CellsDTO> cells) {
        this.cells = cells;
    }

    /**
     * Node cells use id, shape and cmdType, while edge cells use id, shape, source and target.
     * isSub starts as false rather than null.
     */
    public static class CellsDTO extends BaseDTO {

        /**
         * 节点ID
         */
        private String id;

        /**
         * 形状类型
         */
        private String shape;

        /**
         * 命令类型
         */
        private String cmdType;

        /**
         * 是否是替换节点
         */
        private Boolean isSub = false;

        /**
         * 连线起点
         */
        private CellRef source;

        /**
         * 连线终点
         */
        private CellRef target;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShape() {
            return shape;
        }

        public void setShape(String shape) {
            this.shape = shape;
        }

        public String getCmdType() {
            return cmdType;
        }

        public void setCmdType(String cmdType) {
            this.cmdType = cmdType;
        }

        public Boolean getIsSub() {
            return isSub;
        }

        public void setIsSub(Boolean isSub) {
            this.isSub = isSub;
        }

        public CellRef getSource() {
            return source;
        }

        public void setSource(CellRef source) {
            this.source = source;
        }

        public CellRef getTarget() {
            return target;
        }

        public void setTarget(CellRef target) {
            this.target = target;
        }
    }

    /**
     * 连线端点所连的节点
     */
    public static class CellRef extends BaseDTO {

        /**
         * Id of the node this edge end attaches to, matched against CellsDTO.id.
         */
        private String cell;

        public String getCell() {
            return cell;
        }

        public void setCell(String cell) {
            this.cell = cell;
        }
    }
}
