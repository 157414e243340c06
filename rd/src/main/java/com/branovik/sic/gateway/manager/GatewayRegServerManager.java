/*
 * Reads and removes a client's route registrations by clientId, and copies each found row into a
 * GatewayRegServerVO.
 */
package com.branovik.sic.gateway.manager;

import com.branovik.base.mybatisplus.mvc.manager.impl.BaseManagerImpl;
import com.branovik.sic.gateway.dao.GatewayRegServerDao;
import com.branovik.sic.gateway.model.GatewayRegServer;
import com.branovik.sic.gateway.vo.GatewayRegServerVO;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 客户端注册网关路由服务 manager
 */
@Service
public class GatewayRegServerManager extends BaseManagerImpl<GatewayRegServerDao, GatewayRegServer> {

    /**
     * 根据客户端ID获取列表
     */
    public List<GatewayRegServerVO> getByClientId(String clientId) {
        // Matches clientId exactly. A client with no registrations gives an empty list.
        return lambdaQuery().eq(GatewayRegServer::getClientId, clientId).list().stream().map(e -> e.copyProperties(GatewayRegServerVO.class)).toList();
    }

    /**
     * 根据客户端ID删除记录
     */
    public boolean deleteByClientId(String clientId) {
        // Deletes all of the client's registrations in one statement. Returns false when none
        // matched.
        return remove(lambdaQuery().eq(GatewayRegServer::getClientId, clientId).getWrapper());
    }
}
