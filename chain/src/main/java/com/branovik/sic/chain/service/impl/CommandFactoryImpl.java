/*
 * Builds executable StepChains from a chain schema by walking node cells from the start cell, or
 * from the cell where the previous chain stopped, adding one fresh command per node. A walk stops
 * at conditional and loop cells and records that cell as the chain's interrupt cell. The caller
 * can then run what was built and call getChain again to continue from it, by which time the
 * context holds the conditional targets or loop target chosen at run time. When a node has several
 * next cells, each gets its own sub-chain in multiChain. checkNextCell and doNext call each other
 * until a walk ends or is interrupted.
 */
package com.branovik.sic.chain.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.branovik.sic.chain.chain.StepChain;
import com.branovik.sic.chain.command.BaseCommand;
import com.branovik.sic.chain.constants.CommandConsts;
import com.branovik.sic.chain.constants.MsgConsts;
import com.branovik.sic.chain.context.ChainContext;
import com.branovik.sic.chain.dto.ChainSchemaDTO;
import com.branovik.sic.chain.dto.ChainSchemaDTO.CellsDTO;
import com.branovik.sic.chain.service.CellService;
import com.branovik.sic.chain.service.CommandFactory;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.chain.Command;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * ClassName: CommandFactoryImpl
 * Description: 服务命令工厂类
 */
public class CommandFactoryImpl implements CommandFactory {

    @Resource
    private CellService cellService;

    /**
     * Registered commands keyed by bean name; get looks them up as cmdType plus BEAN_SUFFIX.
     */
    @Autowired
    private final Map<String, BaseCommand> commandMap = new ConcurrentHashMap<>();

    /**
     * Cell types that end a walk, because their successor is known only after the chain built so
     * far has run.
     */
    private final List<String> LIST_INTERRUPT_CMD = Arrays.asList(CommandConsts.CMD_TYPE_CONDITIONAL, CommandConsts.CMD_TYPE_LOOP_START, CommandConsts.CMD_TYPE_LOOP_END, CommandConsts.CMD_TYPE_LOOP_BREAK, CommandConsts.CMD_TYPE_LOOP_CONTINUE);

    /**
     * Loop control types whose successor comes from the context's loopTargetId once it is set.
     */
    private final List<String> LIST_LOOP_HANDLER_CMD = Arrays.asList(CommandConsts.CMD_TYPE_LOOP_END, CommandConsts.CMD_TYPE_LOOP_BREAK, CommandConsts.CMD_TYPE_LOOP_CONTINUE);


    @Override
    public Command get(String cmdType, String cellId) throws Exception {
        BaseCommand command = commandMap.get(cmdType + CommandConsts.BEAN_SUFFIX);
        Assert.notNull(command, MsgConsts.CHAIN_NO_COMMAND);
        // A new instance through the no-arg constructor, so setting nodeId never changes the
        // shared registered command. Anything injected into the registered bean is not present on
        // the copy.
        BaseCommand result = command.getClass().getDeclaredConstructor().newInstance();
        result.setNodeId(cellId);
        return result;
    }

    @Override
    public StepChain getChain(ChainSchemaDTO chainSchemaDTO, StepChain chainPrev, ChainContext context) throws Exception {
        StepChain chain = new StepChain();

        CellsDTO currCell;

        // On resume the interrupt cell's command is already in the previous chain, since doNext
        // adds it before marking the interrupt. So it is not added again, and the walk continues
        // from its successors.
        if (chainPrev != null && chainPrev.getInterruptCell() != null) {     //之前有步骤链，并且上一步骤链在中断节点处中断
            currCell = chainPrev.getInterruptCell();                       //当前节点为中断节点
        } else {                                                              //如果没有上一个步骤链，获取schema中的编排开始节点
            // A fresh build adds the start command itself, because checkNextCell only adds the
            // cells after currCell.
            CellsDTO cellStart = cellService.getStartCell(chainSchemaDTO);
            // Throws when the schema has no usable start cell.
            Assert.notNull(cellStart, MsgConsts.CHAIN_NO_START_NODE);
            chain.addCommand(get(CommandConsts.CMD_TYPE_START, cellStart.getId()));
            currCell = cellStart;
        }
        // The continue-or-interrupt result is not needed here: the caller reads the interrupt cell
        // and multiChain from the chain itself.
        checkNextCell(currCell, chain, chainSchemaDTO, context);

        return chain;
    }


    /**
     * 顺着流程图将所有节点按照顺序放入步骤链，若出现多节点分支，则放到子步骤链中
     *
     * @param currCell       当前节点
     * @param chain          步骤链
     * @param chainSchemaDTO 数据结构
     * @param context        上下文
     * @return true:继续执行,false:中断执行
     * @throws Exception
     */
    private Boolean checkNextCell(CellsDTO currCell, StepChain chain, ChainSchemaDTO chainSchemaDTO, ChainContext context) throws Exception {
        // The next cells come from one of three sources: targets a conditional chose at run time,
        // the cells after a loop target, or the outgoing edges.
        List<CellsDTO> listCellNext = new ArrayList<>();                                                                                             //下个节点集合
        // 判断是否是条件节点中的跳转下个节点
        if (CommandConsts.CMD_TYPE_CONDITIONAL.equals(currCell.getCmdType()) && CollUtil.isNotEmpty(context.getListCondTargetId())) {                                                  //条件节点中记录下个节点则为指定节点，否则默认连接的下一节点
            // 设置条件分支的指定下一个节点
            listCellNext = cellService.getCellByIds(context.getListCondTargetId(), chainSchemaDTO);
            // 将条件分支的指定下一个节点置空，避免影响之后不是条件分支的跳转
            context.setListCondTargetId(null);
        }
        // 判断是否是循环中的上下个节点，可能是循环结束节点，跳转到循环开始节点
        else if (LIST_LOOP_HANDLER_CMD.contains(currCell.getCmdType()) && StrUtil.isNotEmpty(context.getLoopTargetId())) {
            // The next cells are the successors of the loop target cell, not the target itself.
            listCellNext = cellService.getNextCellById(context.getLoopTargetId(), chainSchemaDTO);
        } else {
            // 默认是流程连线的下一个节点
            listCellNext = cellService.getNextCell(currCell, chainSchemaDTO);
        }
        // On a fan-out, each branch cell id gets the same snapshot of the current output JSON;
        // e.g. node A with edges to B and C stores it under both B and C.
        Map<String, String> outputCondHolder = context.getOutputCondHolder();
        if (CollUtil.isNotEmpty(listCellNext) && listCellNext.size() > 1) {
            for (ChainSchemaDTO.CellsDTO cell : listCellNext) {
                outputCondHolder.put(cell.getId(), context.getOutputParamsJson());
            }
        }
        return doNext(listCellNext, chain, chainSchemaDTO, context);
    }


    /**
     * command按顺序放入步骤链中
     *
     * @param listCellNext   下个节点集合
     * @param chain          步骤链
     * @param chainSchemaDTO 数据结构
     * @param context        上下文
     * @return true:继续执行,false:中断执行
     * @throws Exception
     */
    private Boolean doNext(List<CellsDTO> listCellNext, StepChain chain, ChainSchemaDTO chainSchemaDTO, ChainContext context) throws Exception {

        // No successors ends the walk normally with true.
        if (CollUtil.isEmpty(listCellNext)) {
            return true;
        }

        //多个节点时，分别放入子步骤链中
        if (listCellNext.size() > 1) {
            // An existing multiChain is reused, so branches from later fan-outs in the same chain
            // are appended to it.
            List<StepChain> multiChain = chain.getMultiChain();
            if (CollUtil.isEmpty(multiChain)) {
                multiChain = new ArrayList<>();
            }

            boolean isInterrupt = false;
            for (CellsDTO cell : listCellNext) {
                StepChain chainTemp = new StepChain();
                multiChain.add(chainTemp);
                // Each branch starts with its own first command. A control cell interrupts the
                // branch right there; any other cell continues the walk inside that branch.
                chainTemp.addCommand(get(cell.getCmdType(), cell.getId()));
                if (LIST_INTERRUPT_CMD.contains(cell.getCmdType())) {
                    chainTemp.setInterruptCell(cell);
                    isInterrupt = true;
                } else {
                    checkNextCell(cell, chainTemp, chainSchemaDTO, context);
                }
            }
            // Set after the loop because a newly created list is not yet attached to the chain.
            chain.setMultiChain(multiChain);
            // False if any branch stopped at a control cell; results from the branches' own walks
            // are not folded in.
            return !isInterrupt;
        } else {
            //一个节点时直接放入步骤链中
            CellsDTO cellNext = listCellNext.get(0);
            //将下一个节点对应的命令添加到步骤链中
            chain.addCommand(get(cellNext.getCmdType(), cellNext.getId()));
            // A single control cell ends this chain after its command is added and becomes the
            // resume point.
            if (LIST_INTERRUPT_CMD.contains(cellNext.getCmdType())) {
                chain.setInterruptCell(cellNext);
                return false;
            } else {
                // Ordinary nodes keep extending the same chain in order.
                return checkNextCell(cellNext, chain, chainSchemaDTO, context);
            }
        }
    }
}
