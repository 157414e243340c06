/*
 * Holds the configuration of one web API call, bound from JSON by Jackson under the property names
 * shown. It covers the URL and method, the path, request and header parameters, a raw body, the
 * output mappings and an optional assertion on the response. The debug execution log reads the
 * URL, headers and body, and the output resolver reads the output mappings and the assertion.
 */
package com.branovik.sic.dispatcher.web.params;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.sic.dispatcher.base.param.OutputParam;
import com.branovik.sic.dispatcher.base.param.Param;

import java.util.List;

/**
 * web接口配置。
 *
 */
public class WebApi {

    @JsonProperty("requestUrl")
    private String requestUrl;//请求地址

    @JsonProperty("requestMethod")
    private String requestMethod;//请求方式

    @JsonProperty("paramsPath")
    private List<Param<?>> paramsPath;//路径参数

    @JsonProperty("paramsRequest")
    private List<Param<?>> paramsRequest;//请求参数

    @JsonProperty("paramsHeader")
    private List<Param<?>> paramsHeader;//请求头参数

    /**
     * Raw request body text, printed as is in the debug log.
     */
    @JsonProperty("body")
    private String body;

    /**
     * Null or empty means the output resolver returns the whole response body string; otherwise
     * each entry's key gets the value read at its path.
     */
    @JsonProperty("paramsOutput")
    private List<OutputParam> paramsOutput;//输出参数

    /**
     * Null means no check is made; otherwise a failed match makes the output resolver throw.
     */
    @JsonProperty("assertOutput")
    private AssertOutput assertOutput;//断言输出

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public List<Param<?>> getParamsPath() {
        return paramsPath;
    }

    public void setParamsPath(List<Param<?>> paramsPath) {
        this.paramsPath = paramsPath;
    }

    public List<Param<?>> getParamsRequest() {
        return paramsRequest;
    }

    public void setParamsRequest(List<Param<?>> paramsRequest) {
        this.paramsRequest = paramsRequest;
    }

    public List<Param<?>> getParamsHeader() {
        return paramsHeader;
    }

    public void setParamsHeader(List<Param<?>> paramsHeader) {
        this.paramsHeader = paramsHeader;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public List<OutputParam> getParamsOutput() {
        return paramsOutput;
    }

    public void setParamsOutput(List<OutputParam> paramsOutput) {
        this.paramsOutput = paramsOutput;
    }

    public AssertOutput getAssertOutput() {
        return assertOutput;
    }

    public void setAssertOutput(AssertOutput assertOutput) {
        this.assertOutput = assertOutput;
    }

    /**
     * Assertion on a response: the output resolver passes the path, the regex flag and the
     * expected value, in that order, to the result checker together with the body.
     */
    public static class AssertOutput{
        @JsonProperty("paramPath")
        private String paramPath;//待匹配参数名
        /**
         * The JSON property is isMatchRegex while the accessors are getMatchRegex and
         * setMatchRegex; the Boolean stays null when the property is absent.
         */
        @JsonProperty("isMatchRegex")
        private Boolean isMatchRegex;//正则匹配：是/否
        @JsonProperty("expectedValue")
        private String expectedValue;//预测值

        public String getParamPath() {
            return paramPath;
        }

        public void setParamPath(String paramPath) {
            this.paramPath = paramPath;
        }

        public Boolean getMatchRegex() {
            return isMatchRegex;
        }

        public void setMatchRegex(Boolean matchRegex) {
            isMatchRegex = matchRegex;
        }

        public String getExpectedValue() {
            return expectedValue;
        }

        public void setExpectedValue(String expectedValue) {
            this.expectedValue = expectedValue;
        }
    }
}
