/*
 * Plain data object for the sample web service, holding a name, an age and a niceName. age is an
 * Integer, so it may be absent.
 */
package com.branovik.sic.rd.ws.entity;

/**
 * 示例服务的人员信息
 */
public class Person {

    private String name;

    private Integer age;

    private String niceName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getNiceName() {
        return niceName;
    }

    public void setNiceName(String niceName) {
        this.niceName = niceName;
    }
}
