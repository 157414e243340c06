/*
 * Names one classify node. parentId points at another row of the same type, so rows form a tree,
 * and SicServiceChoreography.classifyId refers to these rows.
 */
package com.branovik.sic.core.model;

import com.branovik.base.mybatisplus.mvc.model.BaseModel;

/**
 * 服务编排分类
 */
public class SicServiceChoreographyClassify extends BaseModel {

    /**
     * 名称
     */
    private String name;

    /**
     * 上级ID;顶级为0
     */
    private String parentId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
