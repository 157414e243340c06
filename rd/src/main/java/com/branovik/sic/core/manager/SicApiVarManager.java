/*
 * Gives the dispatcher stored API variables through ApiVarProcessor, looking each one up by its
 * key column.
 */
package com.branovik.sic.core.manager;

import com.branovik.base.mybatisplus.mvc.manager.impl.BaseManagerImpl;
import com.branovik.sic.core.dao.SicApiVarDao;
import com.branovik.sic.core.model.SicApiVar;
import com.branovik.sic.dispatcher.base.dto.SicApiVarDTO;
import com.branovik.sic.dispatcher.base.process.ApiVarProcessor;

import org.springframework.stereotype.Service;

/**
 * 接口变量 manager，也是调度时的变量处理器
 */
@Service
public class SicApiVarManager extends BaseManagerImpl<SicApiVarDao, SicApiVar> implements ApiVarProcessor {

    @Override
    public SicApiVarDTO getVarByKey(String expression) {
        // The expression is matched exactly against key. When several rows share a key the first
        // one returned is used, and no match yields null.
        return lambdaQuery().eq(SicApiVar::getKey, expression).list().stream().findFirst()
                .map(e -> e.copyProperties(SicApiVarDTO.class)).orElse(null);
    }
}
