/*
 * Reads and deletes load servers by the balance they belong to, and copies each found row into a
 * GatewayLoadServerVO.
 */
package com.branovik.sic.gateway.manager;

import com.branovik.base.mybatisplus.mvc.manager.impl.BaseManagerImpl;
import com.branovik.sic.gateway.dao.GatewayLoadServerDao;
import com.branovik.sic.gateway.model.GatewayLoadServer;
import com.branovik.sic.gateway.vo.GatewayLoadServerVO;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 负载服务 manager
 */
@Service
public class GatewayLoadServerManager extends BaseManagerImpl<GatewayLoadServerDao, GatewayLoadServer> {

    /**
     * 根据负载ID获取列表
     */
    public List<GatewayLoadServerVO> getByBalanceId(String balanceId) {
        // Matches balanceId exactly. An unknown id gives an empty list, not null.
        return lambdaQuery().eq(GatewayLoadServer::getBalanceId, balanceId).list().stream().map(e -> e.copyProperties(GatewayLoadServerVO.class)).toList();
    }

    /**
     * 根据负载ID删除记录
     */
    public boolean deleteByBalanceId(String balanceId) {
        // Removes every server of the balance in one statement. The result is true when at least
        // one row was deleted, and false when none matched.
        return remove(lambdaQuery().eq(GatewayLoadServer::getBalanceId, balanceId).getWrapper());
    }
}
