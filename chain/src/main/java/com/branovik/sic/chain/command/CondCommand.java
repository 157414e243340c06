/*
 * Condition node: evaluates every configured Groovy condition against the merged variables and
 * hands the ids of all branches whose condition holds to the context for routing.
 */
package com.branovik.sic.chain.command;

import cn.hutool.core.lang.Assert;

import com.branovik.sic.chain.constants.MsgConsts;
import com.branovik.sic.chain.context.ChainContext;
import com.branovik.sic.chain.dto.CondAttribute;
import com.branovik.sic.groovy.utils.GroovyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CondCommand extends BaseCommand {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Override
    public boolean before(ChainContext context) throws Exception {
        // A missing or empty condition list throws instead of returning false, so the node fails
        // rather than being skipped.
        Assert.notNull(this.cellConfigDTO, MsgConsts.CHAIN_COND_NO_ATTRIBUTE);
        Assert.notEmpty(this.cellConfigDTO.getCondAttributeList(), MsgConsts.CHAIN_COND_NO_ATTRIBUTE);
        return true;
    }

    @Override
    public boolean execute(ChainContext context) throws Exception {

        Map<String, Object> vars = this.getVarsAndParams(context);
        List<String> listTargetId = new ArrayList<>();
        List<CondAttribute> attributeList = this.cellConfigDTO.getCondAttributeList();
        // 判断走那个分支
        for (CondAttribute attribute : attributeList) {
            boolean result = GroovyUtil.executeBoolean(attribute.getConditionScript(), vars);
            if (result) {
                listTargetId.add(attribute.getTargetNodeId());
            }
        }
        context.setListCondTargetId(listTargetId);

        return false;
    }

    @Override
    public void after(ChainContext context) {
        logger.info(String.format("cond command. nodeId:%s;context: %s", nodeId, context));
        context.setLog("log after cond command");
    }
}
