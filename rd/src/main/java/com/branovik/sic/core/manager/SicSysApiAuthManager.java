/*
 * Keeps the list of APIs each external system is granted.
 */
package com.branovik.sic.core.manager;

import com.branovik.base.core.common.response.CommonResult;
import com.branovik.base.mybatisplus.mvc.manager.impl.BaseManagerImpl;
import com.branovik.sic.core.dao.SicSysApiAuthDao;
import com.branovik.sic.core.model.SicSysApiAuth;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 接口权限 manager
 */
@Service
public class SicSysApiAuthManager extends BaseManagerImpl<SicSysApiAuthDao, SicSysApiAuth> {

    /**
     * 以这些接口替换系统的全部接口权限
     */
    @Transactional(rollbackFor = Exception.class)
    public CommonResult<String> batchSave(String systemId, List<String> apiIds) {
        // Delete then insert, within one transaction that rolls back on any exception, so a failed
        // insert leaves the earlier grants in place. An empty apiIds list clears all grants, and a
        // repeated id is saved as repeated rows.
        remove(lambdaQuery().eq(SicSysApiAuth::getSystemId, systemId).getWrapper());
        saveBatch(apiIds.stream().map(apiId -> {
            SicSysApiAuth auth = new SicSysApiAuth();
            auth.setSystemId(systemId);
            auth.setApiId(apiId);
            return auth;
        }).toList());
        return CommonResult.ok().message("保存成功");
    }
}
