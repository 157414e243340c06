/*
 * Implements the SOAP operation as a Spring bean that answers each call with a new Person built
 * from fixed values and the caller's string.
 */
package com.branovik.sic.rd.ws.service.impl;

import com.branovik.sic.rd.ws.entity.Person;
import com.branovik.sic.rd.ws.service.TestApiService;

import jakarta.jws.WebService;

import org.springframework.stereotype.Component;

@Component
@WebService(name = "testApiService", portName = "10000", targetNamespace = "http://demo-server.example/webservice/demo/server", endpointInterface = "com.branovik.sic.rd.ws.service.TestApiService")
public class TestApiServiceImpl implements TestApiService {

    @Override
    public Person insertPersonInfo(String str) {
        Person person = new Person();
        person.setName("嘻嘻");
        person.setAge(18);
        // A null argument yields the suffix "null", since string concatenation converts it.
        person.setNiceName("你好：" + str);
        return person;
    }
}
