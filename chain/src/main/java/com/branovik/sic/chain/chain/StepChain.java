/*
 * A commons-chain ChainBase that also carries three values: whether the run ended, the cell where
 * it was interrupted, and a list of sub-chains. None of them are read in this class.
 */
package com.branovik.sic.chain.chain;

import com.branovik.sic.chain.dto.ChainSchemaDTO;

import java.util.List;

import org.apache.commons.chain.impl.ChainBase;

public class StepChain extends ChainBase {
    /**
     * Starts true, so a chain counts as ended until something sets it false.
     */
    private boolean isEnd = true;
    private ChainSchemaDTO.CellsDTO interruptCell;
    private List<StepChain> multiChain;

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public ChainSchemaDTO.CellsDTO getInterruptCell() {
        return interruptCell;
    }

    public void setInterruptCell(ChainSchemaDTO.CellsDTO interruptCell) {
        this.interruptCell = interruptCell;
    }

    public List<StepChain> getMultiChain() {
        return multiChain;
    }

    public void setMultiChain(List<StepChain> multiChain) {
        this.multiChain = multiChain;
    }
}
