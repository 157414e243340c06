/*
 * Holds one WSDL service's local name and its bindings in the order builderServiceInfo reads them.
 * The list starts empty, so that method appends to the getter's result directly.
 */
package com.branovik.sic.dispatcher.webservice.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务信息及其绑定
 */
public class SoapServiceInfo {

    private String name;

    private List<SoapBindingInfo> soapBindingInfos = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SoapBindingInfo> getSoapBindingInfos() {
        return soapBindingInfos;
    }

    public void setSoapBindingInfos(List<SoapBindingInfo> soapBindingInfos) {
        this.soapBindingInfos = soapBindingInfos;
    }
}
