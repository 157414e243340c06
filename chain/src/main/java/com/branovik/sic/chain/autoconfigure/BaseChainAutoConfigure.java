/*
 * Registers the chain module's default services and its flow-control commands as Spring beans. The
 * factory, chain and cell services are each created only if the application has no bean of that
 * service type, so a custom implementation replaces the default. Of the commands, only the start
 * command backs off, when a StartCommand bean already exists. The end, condition and four loop
 * commands are always registered, each exposed as a BaseCommand.
 */
package com.branovik.sic.chain.autoconfigure;

import com.branovik.sic.chain.command.BaseCommand;
import com.branovik.sic.chain.command.CondCommand;
import com.branovik.sic.chain.command.EndCommand;
import com.branovik.sic.chain.command.StartCommand;
import com.branovik.sic.chain.command.loop.LoopBreakCommand;
import com.branovik.sic.chain.command.loop.LoopContinueCommand;
import com.branovik.sic.chain.command.loop.LoopEndCommand;
import com.branovik.sic.chain.command.loop.LoopStartCommand;
import com.branovik.sic.chain.service.CellService;
import com.branovik.sic.chain.service.ChainService;
import com.branovik.sic.chain.service.CommandFactory;
import com.branovik.sic.chain.service.impl.CellServiceImpl;
import com.branovik.sic.chain.service.impl.ChainServiceImpl;
import com.branovik.sic.chain.service.impl.CommandFactoryImpl;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;

/**
 * chain模块base配置类
 */
@AutoConfiguration
public class BaseChainAutoConfigure {

    @Bean
    @ConditionalOnMissingBean(CommandFactory.class)
    public CommandFactory commandFactory() {
        return new CommandFactoryImpl();
    }

    @Bean
    @ConditionalOnMissingBean(ChainService.class)
    public ChainService chainService() {
        return new ChainServiceImpl();
    }

    @Bean
    @ConditionalOnMissingBean(CellService.class)
    public CellService cellService() {
        return new CellServiceImpl();
    }

    /**
     * The condition checks for a StartCommand bean, not for BaseCommand, so the other BaseCommand
     * beans here never suppress it.
     */
    @Bean
    @ConditionalOnMissingBean(StartCommand.class)
    public BaseCommand startCommand() {
        return new StartCommand();
    }

    /**
     * With no missing-bean condition, an EndCommand bean defined elsewhere is registered beside
     * this one instead of replacing it.
     */
    @Bean
    public BaseCommand endCommand() {
        return new EndCommand();
    }

    @Bean
    public BaseCommand condCommand() {
        return new CondCommand();
    }

    @Bean
    public BaseCommand loopBreakCommand() {
        return new LoopBreakCommand();
    }

    @Bean
    public BaseCommand loopStartCommand() {
        return new LoopStartCommand();
    }

    @Bean
    public BaseCommand loopContinueCommand() {
        return new LoopContinueCommand();
    }

    @Bean
    public BaseCommand loopEndCommand() {
        return new LoopEndCommand();
    }
}
