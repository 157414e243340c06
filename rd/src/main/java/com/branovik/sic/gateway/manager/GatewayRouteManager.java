/*
 * Looks up gateway routes by exact path or uri. It also publishes refresh notices on a Redis
 * channel so that gateways reload their routes after a change. Callers that change routes must
 * call sendRedisTopic afterwards, or running gateways keep the old routes.
 */
package com.branovik.sic.gateway.manager;

import com.branovik.base.mybatisplus.mvc.manager.impl.BaseManagerImpl;
import com.branovik.sic.gateway.dao.GatewayRouteDao;
import com.branovik.sic.gateway.model.GatewayRoute;
import com.branovik.sic.gateway.vo.GatewayRouteVO;

import jakarta.annotation.Resource;

import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
 * API网关路由配置 manager
 */
@Service
public class GatewayRouteManager extends BaseManagerImpl<GatewayRouteDao, GatewayRoute> {

    /**
     * Used only to publish on the refresh channel.
     */
    @Resource
    private StringRedisTemplate stringRedisTemplate;

    /**
     * 网关订阅的路由刷新频道
     */
    @Value("${sic.gateway.route-refresh-channel}")
    private String routeRefreshChannel;

    /**
     * 根据路由断言Path获取路由列表
     */
    public List<GatewayRouteVO> getByPath(String path) {
        // Plain equality on the stored path, with no pattern matching. Several routes may share a
        // path, hence the list.
        return lambdaQuery().eq(GatewayRoute::getPath, path).list().stream().map(e -> e.copyProperties(GatewayRouteVO.class)).toList();
    }

    /**
     * 根据路由uri获取路由列表
     */
    public List<GatewayRouteVO> getByUri(String uri) {
        // Same exact-match lookup as getByPath, but on the forward uri.
        return lambdaQuery().eq(GatewayRoute::getUri, uri).list().stream().map(e -> e.copyProperties(GatewayRouteVO.class)).toList();
    }

    /**
     * 发布路由刷新消息，网关收到后重新加载路由
     */
    public void sendRedisTopic() {
        // The payload is only the current epoch milliseconds and carries no route data. The
        // message itself is what tells subscribers to reload.
        stringRedisTemplate.convertAndSend(routeRefreshChannel, String.valueOf(System.currentTimeMillis()));
    }
}
