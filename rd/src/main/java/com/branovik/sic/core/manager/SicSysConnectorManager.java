/*
 * Query helpers for connectors: a duplicate-code lookup, and a count per connector type that can
 * be limited to one external system.
 */
package com.branovik.sic.core.manager;

import cn.hutool.core.util.StrUtil;

import com.branovik.base.mybatisplus.mvc.manager.impl.BaseManagerImpl;
import com.branovik.sic.core.dao.SicSysConnectorDao;
import com.branovik.sic.core.model.SicSysConnector;

import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * 连接 manager
 */
@Service
public class SicSysConnectorManager extends BaseManagerImpl<SicSysConnectorDao, SicSysConnector> {

    /**
     * 查找编码相同的其他连接
     */
    public SicSysConnector getExist(String id, String code) {
        // When editing, the row's own id is excluded, so saving a connector with its unchanged
        // code does not clash with itself.
        return lambdaQuery().eq(SicSysConnector::getCode, code).ne(StrUtil.isNotEmpty(id), SicSysConnector::getId, id)
                .list().stream().findFirst().orElse(null);
    }

    /**
     * 按连接类型统计连接数，systemId 为空时统计全部
     */
    public Map<String, Long> getStatistics(String systemId) {
        // Only the type column is fetched and grouped in memory; two rows of one type give that
        // type's string mapped to 2.
        return lambdaQuery().select(SicSysConnector::getType).eq(StrUtil.isNotEmpty(systemId), SicSysConnector::getSysExternalId, systemId)
                .list().stream().collect(Collectors.groupingBy(e -> String.valueOf(e.getType()), Collectors.counting()));
    }
}
