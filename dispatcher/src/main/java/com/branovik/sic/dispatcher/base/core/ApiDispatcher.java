/*
 * Runs one API call through a fixed pipeline. First an optional input resolver rewrites the call
 * info. The handler adapter chosen by the call type then pre-handles, executes and post-handles
 * the call, and an optional output resolver reshapes the result. Input and output resolvers are
 * the beans of those types found in the application context and its ancestors, gathered once when
 * the dispatcher is built. Debug messages collected in the call info are returned along with the
 * result.
 */
package com.branovik.sic.dispatcher.base.core;

import com.branovik.sic.dispatcher.base.core.dto.ApiExecuteResultDTO;
import com.branovik.sic.dispatcher.base.core.dto.ProcessMessageDTO;
import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.context.ApplicationContext;

/**
 * 接口调用分发器<br/>
 *
 */
public class ApiDispatcher {

    Logger logger = LoggerFactory.getLogger(ApiDispatcher.class);

    private final ApplicationContext context;

    private final HandlerAdapterFactory handlerAdapterFactory;

    /**
     * 入参解析器列表
     */
    private List<InputParameterResolver> inputParameterResolvers;

    /**
     * 出参解析器列表
     */
    private List<OutputParameterResolver> outputParameterResolvers;


    /**
     * Resolvers are gathered here as a snapshot, so beans registered after construction are not
     * seen.
     */
    public ApiDispatcher(ApplicationContext applicationContext, HandlerAdapterFactory handlerAdapterFactory) {
        this.context = applicationContext;
        this.handlerAdapterFactory = handlerAdapterFactory;
        this.initStrategies();
    }

    protected void initStrategies() {
        initInputParameterHandlerResolver();
        initOutputParameterHandlerResolver();
    }

    /**
     * 接口实现类的逻辑
     *
     * @param info 接口执行参数
     * @return 执行结果
     * @throws Exception 异常
     */
    public ApiExecuteResultDTO doDispatch(ApiDispatcherInfo info) throws Exception {
        ApiExecuteResultDTO executeResult = new ApiExecuteResultDTO();
        // 处理入参数据
        InputParameterResolver inputParameterResolver = getInputParameterHandlerResolver(info);
        if (inputParameterResolver != null) {
            inputParameterResolver.resolveArgument(info);
        }
        HandlerAdapter handlerAdapter = handlerAdapterFactory.getHandlerAdapter(info.getType());
        // Pre-handling receives the info after input resolution and a result object that holds no
        // data yet.
        handlerAdapter.applyPreHandle(info, executeResult);

        info.getDebugInfoList().add(new ProcessMessageDTO("执行接口调用逻辑"));
        Object result = handlerAdapter.handle(info);
        // postHandle sees this raw handler result; the output resolver's form replaces it
        // afterwards.
        executeResult.setData(result);

        // 后处理
        handlerAdapter.applyPostHandle(info, executeResult);

        // 处理出参数据
        OutputParameterResolver outputParameterResolver = getOutputParameterHandlerResolver(info);
        if (outputParameterResolver != null) {
            result = outputParameterResolver.resolveArgument(info, result);
            executeResult.setData(result);
        }

        // The debug list is attached after every step, so it carries all messages added during the
        // call, including the one above.
        executeResult.setDebugInfoList(info.getDebugInfoList());
        return executeResult;
    }

    /**
     * 初始化入参解析器列表
     */
    private void initInputParameterHandlerResolver() {
        // Includes non-singleton beans from this context and its ancestors without eager
        // initialisation. The list keeps the order of the lookup, and that order decides which
        // resolver wins.
        this.inputParameterResolvers = new ArrayList<>(BeanFactoryUtils
                .beansOfTypeIncludingAncestors(this.context, InputParameterResolver.class, true, false).values());
    }

    /**
     * 初始化出参解析器列表
     */
    private void initOutputParameterHandlerResolver() {
        this.outputParameterResolvers = new ArrayList<>(BeanFactoryUtils
                .beansOfTypeIncludingAncestors(this.context, OutputParameterResolver.class, true, false).values());
    }

    /**
     * 获取出参解析器
     *
     * @param info
     * @return
     */
    private OutputParameterResolver getOutputParameterHandlerResolver(ApiDispatcherInfo info) {

        // The first match wins; null is returned when no resolver supports the info.
        if (outputParameterResolvers != null) {
            for (OutputParameterResolver outputParameterResolver : outputParameterResolvers) {
                if (outputParameterResolver.supports(info)) {
                    return outputParameterResolver;
                }
            }
        }
        return null;
    }

    /**
     * 获取入参解析器
     *
     * @param info
     * @return
     */
    private InputParameterResolver getInputParameterHandlerResolver(ApiDispatcherInfo info) {

        if (inputParameterResolvers != null) {
            for (InputParameterResolver inputParameterResolver : inputParameterResolvers) {
                if (inputParameterResolver.supports(info)) {
                    return inputParameterResolver;
                }
            }
        }
        return null;
    }

}
