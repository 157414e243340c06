/*
 * Runs WEB_SERVICE calls over SOAP and turns the reply into nested maps. The constructor registers
 * with the base adapter every ExecutionChain bean that supports WEB_SERVICE. handle parses the
 * configured request XML into a SOAP message, posts it to the connector's address with fixed
 * timeouts, and converts the first element in the reply body with transformToMap. The remaining
 * overrides pass the WsApi input and output params to the base class so it can describe the API in
 * Swagger and OpenAPI.
 */
package com.branovik.sic.dispatcher.webservice.handler;

import com.branovik.base.core.annotation.Logger;
import com.branovik.sic.dispatcher.base.core.ExecutionChain;
import com.branovik.sic.dispatcher.base.core.HandlerAdapter;
import com.branovik.sic.dispatcher.base.enums.ApiTypeEnum;
import com.branovik.sic.dispatcher.base.param.ApiDispatcherInfo;
import com.branovik.sic.dispatcher.base.param.Disposition;
import com.branovik.sic.dispatcher.swagger.SwaggerApiAttribute;
import com.branovik.sic.dispatcher.webservice.param.WsApi;

import io.swagger.v3.oas.models.media.Schema;

import jakarta.xml.soap.MessageFactory;
import jakarta.xml.soap.SOAPConnection;
import jakarta.xml.soap.SOAPConnectionFactory;
import jakarta.xml.soap.SOAPMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.BeanFactoryUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * WebService执行方式。
 *
 */
@Service
public class WebServiceHandlerAdapter extends HandlerAdapter {

    @Logger
    org.slf4j.Logger logger;

    /**
     * Chains are looked up across this context and its ancestors, non-singletons included, without
     * eager init; WebDebuggerExecutionLog supports only WEB, so it is not added here.
     */
    public WebServiceHandlerAdapter(ApplicationContext context) {
        //注册执行前后的impl的执行逻辑
        Collection<ExecutionChain> executionChains = BeanFactoryUtils.beansOfTypeIncludingAncestors(
                context, ExecutionChain.class, true, false
        ).values();
        executionChains.stream()
                .filter(executionChain -> executionChain.supports(this.getServiceName()))
                .forEach(this::addExecutionChain);
    }

    @Override
    public ApiTypeEnum getServiceName() {
        return ApiTypeEnum.WEB_SERVICE;
    }

    @Override
    public Object handle(ApiDispatcherInfo dispatcherInfo) {
        Disposition webServiceDisposition = dispatcherInfo.getDisposition();
        // The request XML is read as UTF-8 bytes, and what is sent is whatever WsApi holds at this
        // point, including any values the input resolver has written back into it.
        try (ByteArrayInputStream byteArrayInputStream =
                     new ByteArrayInputStream(webServiceDisposition.getWsApi().getRequestXml().getBytes(StandardCharsets.UTF_8))) {
            MessageFactory messageFactory = MessageFactory.newInstance();
            SOAPMessage message = messageFactory.createMessage(null, byteArrayInputStream);
            SOAPConnectionFactory soapConnFactory = SOAPConnectionFactory.newInstance();
            // The connector data is the endpoint URL; the custom handler replaces default
            // connection opening so that timeouts can be set on each call.
            URL endPoint = new URL(null, dispatcherInfo.getSicSysConnectorDTO().getData(),
                    new URLStreamHandler() {
                        @Override
                        protected URLConnection openConnection(URL u) throws IOException {
                            // A new URL is built from the text so that the default handler for its
                            // protocol opens the connection; the cast means only HTTP or HTTPS
                            // endpoints work, and others throw ClassCastException, which ends in
                            // the catch below.
                            URL cloneUrl = new URL(u.toString());
                            // The timeouts below are in milliseconds: 5 seconds to connect and 60
                            // seconds to wait for data.
                            HttpURLConnection cloneUrlConnection = (HttpURLConnection) cloneUrl.openConnection();
                            // 设置最大连接超时
                            cloneUrlConnection.setConnectTimeout(5000);
                            // 最大超时阻塞读取
                            cloneUrlConnection.setReadTimeout(60000);
                            return cloneUrlConnection;
                        }
                    });
            // try-with-resources closes the connection once the reply is converted or an error is
            // raised.
            try (SOAPConnection connection = soapConnFactory.createConnection();) {
                SOAPMessage soapMessage = connection.call(message, endPoint);
                soapMessage.getSOAPPart().getEnvelope();
                try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream();) {
                    soapMessage.writeTo(outputStream);
                    String soapXml = outputStream.toString();
                    System.out.println(soapXml);
                }

                // The first element child of the SOAP body is taken as the operation response, so
                // whitespace before it is skipped. If the body has no element child, this is null
                // and the next line throws, which is then wrapped below.
                Node response = soapMessage.getSOAPBody().getFirstChild();
                while (response != null && response.getNodeType() != Node.ELEMENT_NODE) {
                    response = response.getNextSibling();
                }
                // A reply element with no children at all yields null rather than an empty map.
                if (response.getFirstChild() == null)
                    return null;

                Map<String, Object> result = new HashMap<>();
                transformToMap(result, response);
                return result;
            }

        } catch (Exception e) {
            // Any failure, from parsing through the call to conversion, is logged by message only
            // and rethrown wrapped in a RuntimeException.
            logger.error(e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * This method and both OpenAPI schema methods follow one pattern: the input params describe
     * the request and the output params describe the response.
     */
    @Override
    public void buildSwaggerApiAttribute(Disposition disposition, SwaggerApiAttribute apiAttribute) {
        WsApi wsApi = disposition.getWsApi();
        buildSwaggerApiAttribute(wsApi.getParamsInput(), wsApi.getParamsOutput(), apiAttribute);
    }

    @Override
    public Schema<?> buildOpenApiRequestSchema(Disposition disposition) {
        return buildOpenApiRequestSchema(disposition.getWsApi().getParamsInput());
    }

    @Override
    public Schema<?> buildOpenApiResponseSchema(Disposition disposition) {
        return buildOpenApiResponseSchema(disposition.getWsApi().getParamsOutput());
    }

    /**
     * 解析ws接口输出参数。
     * @param result        返回结果
     * @param n             返回结果xml格式转为dom后的正文内容
     */
    private void transformToMap(Map<String, Object> result, Node n) {
        // Builds nested maps keyed by local name, so namespace prefixes, attributes and
        // non-element siblings are dropped. An element with no children becomes an empty map, and
        // one holding only text becomes its text, in a list too.
        if (!n.hasChildNodes())
            return ;
        // 遍历该节点的子结点
        NodeList nl = n.getChildNodes();
        // 记录每个节点名字对应的数量
        Map<String, Integer> nodeNum = new HashMap<>();
        // The first pass counts element children per local name, so the second pass knows which
        // names repeat before it fills the map.
        for (int i = 0; i < nl.getLength(); i++) {
            Node child = nl.item(i);
            // 仅解析子结点中类型是元素类型的结点
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                String nodeName = child.getLocalName();
                nodeNum.put(nodeName, nodeNum.containsKey(nodeName) ? nodeNum.get(nodeName) + 1 : 1);
            }
        }

        // 遍历该结点的子结点
        for (int i = 0; i < nl.getLength(); i++) {
            Node child = nl.item(i);
            // 仅解析子结点中类型是元素类型的结点
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                String nodeName = child.getLocalName();
                // A name seen more than once becomes a list in document order, e.g.
                // <r><item>1</item><item>2</item><name>x</name></r> gives {item=[1, 2], name=x}.
                if (nodeNum.get(nodeName) > 1) {
                    List<Object> arrayNode = (List<Object>) result.get(nodeName);
                    if (arrayNode == null) {
                        arrayNode = new ArrayList<>();
                        result.put(nodeName, arrayNode);

                    }
                    // Only a single text child counts as text; a lone CDATA child, or text mixed
                    // with elements, goes to recursion, which keeps only the element children.
                    if (child.getChildNodes().getLength() == 1 && child.getFirstChild().getNodeType() == Node.TEXT_NODE) {
                        arrayNode.add(child.getFirstChild().getNodeValue());
                    } else {
                        Map<String, Object> childNodeMap = new HashMap<>();
                        transformToMap(childNodeMap, child);
                        arrayNode.add(childNodeMap);
                    }
                } else {
                    // 文本域类型不再新建一个map，基元类型直接保存字符串
                    if (child.getChildNodes().getLength() == 1 && child.getFirstChild().getNodeType() == Node.TEXT_NODE) {
                        Node text = child.getFirstChild();
                        result.put(child.getLocalName(), text.getNodeValue());
                    } else {
                        Map<String, Object> childNodeMap = new HashMap<>();
                        transformToMap(childNodeMap, child);
                        result.put(child.getLocalName(), childNodeMap);
                    }
                }
            }
        }
    }
}
