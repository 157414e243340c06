/*
 * 替身：平台基础库（com.branovik.base.core）的查询运算符。
 */
package com.branovik.base.core.enums.entity;

public enum QueryOP {
    EQUAL("="),
    NOT_EQUAL("<>"),
    LIKE("like"),
    GREAT(">"),
    GREAT_EQUAL(">="),
    LESS("<"),
    LESS_EQUAL("<="),
    IN("in");

    private final String op;

    QueryOP(String op) {
        this.op = op;
    }

    public String getOp() {
        return op;
    }
}
