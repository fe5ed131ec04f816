/*
 * Builds the request messages: a root element with a head (bizCode, seqNo) and an empty body,
 * sent as the XML declaration and the XML, preceded by their length in bytes as 8 digits.
 */
package kd.ebg.aqap.banks.bcs.cmp.utils;

import java.nio.charset.Charset;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class Packer {

    public static Element buildHead(String bizCode, String seqNo) {
        Element root = new Element("root");
        Element head = JDomUtils.addChild(root, "head", null);
        JDomUtils.addChild(head, "bizCode", bizCode);
        JDomUtils.addChild(head, "seqNo", seqNo);
        JDomUtils.addChild(root, "body", null);
        return root;
    }

    public static String buildCommonMsg(String xml) {
        String charset = RequestContextUtils.getCharset();
        String msg = "<?xml version=\"1.0\" encoding=\"" + charset + "\"?>" + xml;
        return String.format("%08d", msg.getBytes(Charset.forName(charset)).length) + msg;
    }
}
