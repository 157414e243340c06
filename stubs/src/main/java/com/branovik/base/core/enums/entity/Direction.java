/*
 * 替身：平台基础库（com.branovik.base.core）的排序方向。
 */
package com.branovik.base.core.enums.entity;

public enum Direction {
    ASC,
    DESC
}
