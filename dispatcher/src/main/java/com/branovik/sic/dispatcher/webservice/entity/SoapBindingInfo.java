/*
 * Holds one WSDL binding's local name and the operations found under it. The operation list starts
 * empty and non-null, so WebServiceUtil.builderServiceInfo can add to the getter's result
 * directly.
 */
package com.branovik.sic.dispatcher.webservice.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定信息及其操作
 */
public class SoapBindingInfo {

    private String name;

    private List<SoapBindingOperationInfo> soapBindingOperationInfos = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SoapBindingOperationInfo> getSoapBindingOperationInfos() {
        return soapBindingOperationInfos;
    }

    public void setSoapBindingOperationInfos(List<SoapBindingOperationInfo> soapBindingOperationInfos) {
        this.soapBindingOperationInfos = soapBindingOperationInfos;
    }
}
