/*
 * Describes a connector whose type decides how its single data string is read. It also nests
 * MqConfig, the MQ connection fields that MqApi extends, so a connector's MQ settings and an
 * interface's own settings use the same field names.
 */
package com.branovik.sic.dispatcher.base.dto;

import com.branovik.base.core.common.domain.dto.BaseDTO;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;

/**
 * 连接器：data 按类型为数据源别名、WSDL 地址、MQ 配置 JSON 或 web 基础地址
 */
public class SicSysConnectorDTO extends BaseDTO {

    private String id;

    private String code;

    private String name;

    /**
     * Selects which reading of data applies.
     */
    private ApiTypeEnum type;

    /**
     * Kept as text for every type. WebHandlerAdapter prepends it unchanged to the request path and
     * treats null as empty, so any separating slash must come from this value or from the path.
     */
    private String data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ApiTypeEnum getType() {
        return type;
    }

    public void setType(ApiTypeEnum type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * MQ 连接配置，覆盖接口自身的同名配置
     */
    public static class MqConfig {

        /**
         * Connection fields here share their names with the MqApi fields they override.
         */
        private String host;

        /**
         * Integer, so an unset port stays null and can be told apart from zero.
         */
        private Integer port;

        private String username;

        private String password;

        /** RocketMQ 生产者组 */
        private String group;

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public Integer getPort() {
            return port;
        }

        public void setPort(Integer port) {
            this.port = port;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }
    }
}
