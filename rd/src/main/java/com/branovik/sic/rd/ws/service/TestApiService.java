/*
 * Declares a SOAP contract with one operation that takes a string and returns a Person.
 */
package com.branovik.sic.rd.ws.service;

import com.branovik.sic.rd.ws.entity.Person;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;

@WebService(targetNamespace = "http://demo-server.example/webservice/demo/server")
public interface TestApiService {

    /**
     * The reply element is efg, part abcd; the argument's XML element is person.
     */
    @WebMethod
    @WebResult(name = "efg", partName = "abcd")
    public Person insertPersonInfo(@WebParam(name = "person", targetNamespace = "http://demo-server.example/webservice/demo/server") String param);
}
