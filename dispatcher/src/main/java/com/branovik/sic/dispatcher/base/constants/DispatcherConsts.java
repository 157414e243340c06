/*
 * Shared field-name keys for a call's type and its connector.
 */
package com.branovik.sic.dispatcher.base.constants;

public interface DispatcherConsts {

    /**
     * 类型
     */
    String FIELD_TYPE = "type";

    /**
     * 连接器
     */
    String FIELD_CONNECTOR = "connector";
}
