/*
 * Reads and deletes site instances by the route they belong to, and copies each found row into a
 * GatewaySiteInstanceVO.
 */
package com.branovik.sic.gateway.manager;

import com.branovik.base.mybatisplus.mvc.manager.impl.BaseManagerImpl;
import com.branovik.sic.gateway.dao.GatewaySiteInstanceDao;
import com.branovik.sic.gateway.model.GatewaySiteInstance;
import com.branovik.sic.gateway.vo.GatewaySiteInstanceVO;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 站点实例 manager
 */
@Service
public class GatewaySiteInstanceManager extends BaseManagerImpl<GatewaySiteInstanceDao, GatewaySiteInstance> {

    /**
     * 根据路由ID获取列表
     */
    public List<GatewaySiteInstanceVO> getByRouteId(String routeId) {
        // Matches routeId exactly. A route without instances yields an empty list.
        return lambdaQuery().eq(GatewaySiteInstance::getRouteId, routeId).list().stream().map(e -> e.copyProperties(GatewaySiteInstanceVO.class)).toList();
    }

    /**
     * 根据路由ID删除记录
     */
    public boolean deleteByRouteId(String routeId) {
        // Removes every instance of the route at once. Returns true only if at least one row was
        // deleted.
        return remove(lambdaQuery().eq(GatewaySiteInstance::getRouteId, routeId).getWrapper());
    }
}
