/*
 * Maps each sort option to its Chinese label, held in key, and to the Direction used to sort;
 * DEFAULT sorts ascending, the same as ASC.
 */
package com.branovik.sic.dispatcher.datasource.enums;

import com.branovik.base.core.enums.entity.Direction;

public enum FieldSortEnum {
    /**
     * 默认
     */
    DEFAULT("默认", Direction.ASC),
    /**
     * 升序
     */
    ASC("升序", Direction.ASC),
    /**
     * 降序
     */
    DESC("降序", Direction.DESC);

    private String key;
    private Direction value;

    FieldSortEnum(String key, Direction value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /**
     * The setters change the enum constant itself, which is shared by the whole application, not a
     * copy.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public Direction getValue() {
        return value;
    }

    public void setValue(Direction value) {
        this.value = value;
    }
}
