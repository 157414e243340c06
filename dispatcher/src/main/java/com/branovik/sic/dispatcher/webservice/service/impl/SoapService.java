/*
 * Top of the parsed WSDL tree: a name and namespace set by the caller, and one SoapServiceInfo per
 * service, which WebServiceUtil.builderServiceInfo replaces as a whole list.
 */
package com.branovik.sic.dispatcher.webservice.service.impl;

import com.branovik.sic.dispatcher.webservice.entity.SoapServiceInfo;

import java.util.List;

/**
 * WSDL 中的服务
 */
public class SoapService {

    private String name;

    private String namespace;

    /**
     * Starts null, unlike the nested lists, until a list is set here, as builderServiceInfo does.
     */
    private List<SoapServiceInfo> soapServiceInfos;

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

    public List<SoapServiceInfo> getSoapServiceInfos() {
        return soapServiceInfos;
    }

    public void setSoapServiceInfos(List<SoapServiceInfo> soapServiceInfos) {
        this.soapServiceInfos = soapServiceInfos;
    }
}
