/*
 * Describes one binding operation for display: the local name and namespace URI from the
 * operation's QName, plus an example request kept as text. The live CXF operation is stored
 * alongside so WebServiceUtil.getSOAPElement can build that example later, and it is kept out of
 * JSON output.
 */
package com.branovik.sic.dispatcher.webservice.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import org.apache.cxf.service.model.BindingOperationInfo;

/**
 * 绑定的操作：名称、命名空间与示例请求报文
 */
public class SoapBindingOperationInfo {

    private String name;

    private String namespace;

    /**
     * builderServiceInfo does not set this, so it stays null until a caller stores generated
     * request text here.
     */
    private String inputXml;

    /**
     * 解析出的操作，用于生成示例请求
     */
    @JsonIgnore
    private BindingOperationInfo bindingOperationInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getInputXml() {
        return inputXml;
    }

    public void setInputXml(String inputXml) {
        this.inputXml = inputXml;
    }

    public BindingOperationInfo getBindingOperationInfo() {
        return bindingOperationInfo;
    }

    public void setBindingOperationInfo(BindingOperationInfo bindingOperationInfo) {
        this.bindingOperationInfo = bindingOperationInfo;
    }
}
