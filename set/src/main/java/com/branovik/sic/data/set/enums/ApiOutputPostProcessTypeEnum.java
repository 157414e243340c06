/*
 * Chooses whether an API output list is kept or rewritten by Groovy.
 */
package com.branovik.sic.data.set.enums;

public enum ApiOutputPostProcessTypeEnum {
    /** 无 **/
    NONE,
    /** groovy脚本后置处理 **/
    GROOVY;
}
