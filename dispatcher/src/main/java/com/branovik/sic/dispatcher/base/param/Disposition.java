/*
 * Holds one interface's configuration as parsed from its JSON. type picks which of the four
 * per-type blocks a handler reads, and connector names the connector whose data is combined with
 * that block. WebHandlerAdapter and WebInputHandlerResolver read webApi directly through
 * getWebApi.
 */
package com.branovik.sic.dispatcher.base.param;

import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.sic.dispatcher.datasource.param.DbApi;
import com.branovik.sic.dispatcher.mq.param.MqApi;
import com.branovik.sic.dispatcher.web.params.WebApi;
import com.branovik.sic.dispatcher.webservice.param.WsApi;

/**
 * 接口配置（接口的 jsonData），按类型使用其中一种配置
 */
public class Disposition {

    /** 接口类型 */
    private ApiTypeEnum type;

    /** 连接器id */
    private String connector;

    /**
     * Each block is read by the handler for its own type; WebHandlerAdapter.handle asserts webApi
     * is non-null before using it.
     */
    private DbApi dbApi;

    private WebApi webApi;

    private WsApi wsApi;

    private MqApi mqApi;

    public ApiTypeEnum getType() {
        return type;
    }

    public void setType(ApiTypeEnum type) {
        this.type = type;
    }

    public String getConnector() {
        return connector;
    }

    public void setConnector(String connector) {
        this.connector = connector;
    }

    public DbApi getDbApi() {
        return dbApi;
    }

    public void setDbApi(DbApi dbApi) {
        this.dbApi = dbApi;
    }

    public WebApi getWebApi() {
        return webApi;
    }

    public void setWebApi(WebApi webApi) {
        this.webApi = webApi;
    }

    public WsApi getWsApi() {
        return wsApi;
    }

    public void setWsApi(WsApi wsApi) {
        this.wsApi = wsApi;
    }

    public MqApi getMqApi() {
        return mqApi;
    }

    public void setMqApi(MqApi mqApi) {
        this.mqApi = mqApi;
    }
}
