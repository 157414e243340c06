package com.branovik.sic.chain.service.impl;

import cn.hutool.core.collection.CollUtil;

import com.branovik.sic.chain.chain.StepChain;
import com.branovik.sic.chain.context.ChainContext;
import com.branovik.sic.chain.dto.ChainSchemaDTO;
import com.branovik.sic.chain.service.ChainService;
import com.branovik.sic.chain.service.CommandFactory;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName: ChainServiceImpl
 */
public class ChainServiceImpl implements ChainService {

    @Resource
    private CommandFactory commandFactory;


    @Override
    public void startBySchema(ChainSchemaDTO chainSchemaDTO, ChainContext context) throws Exception {
        executeChain(null, context, chainSchemaDTO);
    }

    /**
     * 执行链命令
     *
     * @param chain          步骤链
     * @param context        上下文
     * @param chainSchemaDTO 数据结构
     * @throws Exception
     */
    private void executeChain(StepChain chain, ChainContext context, ChainSchemaDTO chainSchemaDTO) throws Exception {
        // Builds the next segment from the previous chain's interrupt cell, or from the start cell
        // when the chain is null. The segment is then run, and the method recurses for each
        // segment that stops at an interrupt node.
        StepChain chainNext = commandFactory.getChain(chainSchemaDTO, chain, context);
        chainNext.execute(context);

        // The main chain's continuation finishes before any branch of this segment runs.
        if (chainNext.getInterruptCell() != null) {
            executeChain(chainNext, context, chainSchemaDTO);
        }
        // Branches run one after another in list order on the same context. Each interrupted
        // branch is resumed, and a branch's own branches run, before the next branch starts.
        if (CollUtil.isNotEmpty(chainNext.getMultiChain())) {
            List<StepChain> branches = new ArrayList<>(chainNext.getMultiChain());
            for (int i = 0; i < branches.size(); i++) {
                StepChain subChain = branches.get(i);
                subChain.execute(context);
                if (subChain.getInterruptCell() != null) {
                    executeChain(subChain, context, chainSchemaDTO);
                }
                if (CollUtil.isNotEmpty(subChain.getMultiChain())) {
                    branches.addAll(i + 1, subChain.getMultiChain());
                }
            }
        }
    }
}
