/*
 * 替身：平台基础库（com.branovik.base.core）的排序字段。
 */
package com.branovik.base.core.domain.query;

import com.branovik.base.core.enums.entity.Direction;

public class FieldSort {

    private String property;

    private Direction direction = Direction.ASC;

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }
}
