package com.branovik.sic.chain.service;

import com.branovik.sic.chain.chain.StepChain;
import com.branovik.sic.chain.context.ChainContext;
import com.branovik.sic.chain.dto.ChainSchemaDTO;

import org.apache.commons.chain.Command;

/**
 * ClassName: CommandFactory
 * Description: 根据schema中单个节点类型返回对应命令类
 */
public interface CommandFactory {

    /**
     * 根据schema中cmd类型转换成命令类型
     *
     * @param cmdType 命令类型
     * @param cellId  节点id
     * @return 命令类型
     * @throws Exception 命令不存在异常
     */
    Command get(String cmdType, String cellId) throws Exception;

    /**
     * 获取步骤链
     *
     * @param chainSchemaDTO 数据结构
     * @param chainPrev      上一个步骤链
     * @param context        上下文
     * @return 步骤链
     * @throws Exception 异常
     */
    StepChain getChain(ChainSchemaDTO chainSchemaDTO, StepChain chainPrev, ChainContext context) throws Exception;

}
