/*
 * Turns a parsed CXF Service into a SoapServiceInfo, SoapBindingInfo and SoapBindingOperationInfo
 * tree, and builds sample SOAP requests from it. builderServiceInfo runs first and stores each CXF
 * BindingOperationInfo on its entry. getSOAPElement then reads that operation's input message
 * parts and the service's schema collection to build a body element, recursing through complex
 * types with fill and type. buildRequest wraps the element in a SOAP 1.1 or 1.2 envelope that
 * declares the tns prefix, and convertSoapMessageToStr turns the message into UTF-8 text.
 */
package com.branovik.sic.dispatcher.webservice.utils;

import com.branovik.sic.dispatcher.webservice.entity.SoapBindingInfo;
import com.branovik.sic.dispatcher.webservice.entity.SoapBindingOperationInfo;
import com.branovik.sic.dispatcher.webservice.entity.SoapServiceInfo;
import com.branovik.sic.dispatcher.webservice.service.impl.SoapService;

import jakarta.xml.soap.MessageFactory;
import jakarta.xml.soap.SOAPConstants;
import jakarta.xml.soap.SOAPElement;
import jakarta.xml.soap.SOAPException;
import jakarta.xml.soap.SOAPFactory;
import jakarta.xml.soap.SOAPMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.cxf.common.xmlschema.SchemaCollection;
import org.apache.cxf.service.Service;
import org.apache.cxf.service.model.BindingInfo;
import org.apache.cxf.service.model.BindingOperationInfo;
import org.apache.cxf.service.model.MessagePartInfo;
import org.apache.cxf.service.model.ServiceInfo;
import org.apache.ws.commons.schema.XmlSchemaComplexType;
import org.apache.ws.commons.schema.XmlSchemaElement;
import org.apache.ws.commons.schema.XmlSchemaSequence;
import org.apache.ws.commons.schema.XmlSchemaSequenceMember;
import org.apache.ws.commons.schema.XmlSchemaType;

/**
 * WSDL 解析：服务 -> 绑定 -> 操作，并按操作入参的 schema 生成示例请求报文
 */
public class WebServiceUtil {

    /**
     * name() gives this prefix to every namespaced element and buildRequest binds it on the
     * envelope, so both sides must use the same value.
     */
    private static final String PREFIX = "tns";

    /**
     * 示例报文中复杂类型嵌套的最大层数，防止递归类型无限展开
     */
    private static final int MAX_DEPTH = 8;

    /**
     * 读取服务的绑定与操作，填入 soapService
     */
    public static void builderServiceInfo(Service service, SoapService soapService) {
        // Each CXF ServiceInfo becomes one SoapServiceInfo. Stream.toList() returns an
        // unmodifiable list, so services cannot be appended to the stored list later.
        List<SoapServiceInfo> soapServiceInfos = service.getServiceInfos().stream().map(serviceInfo -> {
            SoapServiceInfo soapServiceInfo = new SoapServiceInfo();
            // Service and binding names keep only their local parts; the namespace is recorded per
            // operation instead.
            soapServiceInfo.setName(serviceInfo.getName().getLocalPart());
            for (BindingInfo bindingInfo : serviceInfo.getBindings()) {
                SoapBindingInfo soapBindingInfo = new SoapBindingInfo();
                soapBindingInfo.setName(bindingInfo.getName().getLocalPart());
                for (BindingOperationInfo operation : bindingInfo.getOperations()) {
                    SoapBindingOperationInfo operationInfo = new SoapBindingOperationInfo();
                    operationInfo.setName(operation.getName().getLocalPart());
                    operationInfo.setNamespace(operation.getName().getNamespaceURI());
                    // getSOAPElement starts from this object, so an operation entry used there
                    // must have been built here with it set.
                    operationInfo.setBindingOperationInfo(operation);
                    soapBindingInfo.getSoapBindingOperationInfos().add(operationInfo);
                }
                soapServiceInfo.getSoapBindingInfos().add(soapBindingInfo);
            }
            return soapServiceInfo;
        }).toList();
        soapService.setSoapServiceInfos(soapServiceInfos);
    }

    /**
     * 按操作入参生成请求体元素：单个元素参数时即该元素，否则以操作名包住各参数；简单值填 ?
     */
    public static SOAPElement getSOAPElement(SoapBindingOperationInfo operationInfo) throws SOAPException {
        BindingOperationInfo operation = operationInfo.getBindingOperationInfo();
        ServiceInfo serviceInfo = operation.getBinding().getService();
        // The whole service's schema collection, used to resolve named types that parts and
        // elements refer to.
        SchemaCollection schemas = serviceInfo.getXmlSchemaCollection();
        SOAPFactory factory = SOAPFactory.newInstance();
        List<MessagePartInfo> parts = operation.getInput().getMessageParts();
        // With one part that points at a global element, that element becomes the root: a part
        // with element tns:getUser yields tns:getUser filled from its schema type. Any other shape
        // becomes a wrapper. For example, operation add with type-based parts a and b yields
        // tns:add holding a and b, each with ?.
        if (parts.size() == 1 && parts.get(0).isElement()) {
            // The cast is reached only when isElement() is true for the single part.
            XmlSchemaElement element = (XmlSchemaElement) parts.get(0).getXmlSchema();
            // The root is named from the part's element QName rather than the operation name,
            // since the element is what appears in the body.
            SOAPElement root = factory.createElement(name(parts.get(0).getElementQName()));
            // Depth 1 counts the root's own content.
            fill(root, type(element, schemas), schemas, 1);
            return root;
        }
        // The wrapper is named after the operation; when there are zero parts it stays empty.
        SOAPElement root = factory.createElement(name(operation.getName()));
        for (MessagePartInfo part : parts) {
            // Parts get unqualified child names and a ? placeholder, with no look at their schema
            // types.
            root.addChildElement(part.getName().getLocalPart()).addTextNode("?");
        }
        return root;
    }

    /**
     * 构建请求报文
     *
     * @param element   请求体元素
     * @param namespace 操作的命名空间
     * @param soap12    是否 SOAP 1.2
     * @param header    请求头元素，可为空
     */
    public static SOAPMessage buildRequest(SOAPElement element, String namespace, boolean soap12, SOAPElement header) throws SOAPException {
        // The protocol picks the envelope version: SOAP 1.2 when soap12 is true, otherwise SOAP
        // 1.1.
        SOAPMessage message = MessageFactory.newInstance(soap12 ? SOAPConstants.SOAP_1_2_PROTOCOL : SOAPConstants.SOAP_1_1_PROTOCOL).createMessage();
        // Binds tns to the operation namespace once on the envelope, so the tns-prefixed body
        // elements created by name() can use it.
        message.getSOAPPart().getEnvelope().addNamespaceDeclaration(PREFIX, namespace);
        if (header != null) {
            // The given element is added under the message's header only when one is passed.
            message.getSOAPHeader().addChildElement(header);
        }
        message.getSOAPBody().addChildElement(element);
        // saveChanges brings the message's MIME headers and structure up to date after the edits
        // above, before the message is written or sent.
        message.saveChanges();
        return message;
    }

    public static String convertSoapMessageToStr(SOAPMessage message) throws SOAPException, IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        message.writeTo(outputStream);
        // The written bytes are read back as UTF-8, which matches SAAJ's default character
        // encoding.
        return outputStream.toString(StandardCharsets.UTF_8);
    }

    /**
     * Writes example content for one element. Simple or unresolved types get a ? text node.
     * Sequence-based complex types get one child per element member, recursing one level deeper
     * each time.
     */
    private static void fill(SOAPElement parent, XmlSchemaType type, SchemaCollection schemas, int depth) throws SOAPException {
        // A null type, when lookup found none, is not a complex type, so it also gets ?.
        if (!(type instanceof XmlSchemaComplexType complexType)) {
            parent.addTextNode("?");
            return;
        }
        // The root's content is depth 1, so a self-referencing type Node with child next nests
        // eight next elements, and the eighth stays empty because its fill call at depth 9
        // returns. Complex types whose particle is not a sequence also stay empty.
        if (depth > MAX_DEPTH || !(complexType.getParticle() instanceof XmlSchemaSequence sequence)) {
            return;
        }
        // Only element members are expanded; other sequence members such as nested groups are
        // skipped.
        for (XmlSchemaSequenceMember member : sequence.getItems()) {
            if (member instanceof XmlSchemaElement element) {
                // For a ref element the type is looked up on the referenced global element.
                XmlSchemaElement target = element.isRef() ? element.getRef().getTarget() : element;
                // Each member is written once, whatever its occurrence bounds.
                SOAPElement child = parent.addChildElement(name(element.getWireName()));
                fill(child, type(target, schemas), schemas, depth + 1);
            }
        }
    }

    private static XmlSchemaType type(XmlSchemaElement element, SchemaCollection schemas) {
        // An inline anonymous type is used first; otherwise the named type is resolved through the
        // schema collection.
        return element.getSchemaType() != null ? element.getSchemaType() : schemas.getTypeByQName(element.getSchemaTypeName());
    }

    private static QName name(QName qName) {
        // Namespaced names get the tns prefix, so {urn:a}getUser becomes tns:getUser. Names with
        // an empty namespace URI are returned as they are and stay unprefixed.
        return qName.getNamespaceURI().isEmpty() ? qName : new QName(qName.getNamespaceURI(), qName.getLocalPart(), PREFIX);
    }
}
