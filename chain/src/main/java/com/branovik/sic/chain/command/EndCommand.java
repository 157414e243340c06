/*
 * End node: passes its checks and leaves the flow data as it is, only logging the context and
 * setting the context log message afterwards. Execute returns false, so the chain is not stopped
 * here.
 */
package com.branovik.sic.chain.command;

import com.branovik.sic.chain.context.ChainContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EndCommand extends BaseCommand {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Override
    public boolean before(ChainContext context) throws Exception {

        return true;
    }

    @Override
    public boolean execute(ChainContext context) throws Exception {

        return false;
    }

    @Override
    public void after(ChainContext context) {
        logger.info(String.format("end command. nodeId:%s;context: %s", nodeId, context));
        context.setLog("log after end command");
    }
}
