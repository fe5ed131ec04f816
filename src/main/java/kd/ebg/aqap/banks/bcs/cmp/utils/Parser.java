/*
 * Reads the bank's replies: parseRecvMsg drops the 8-digit length before the XML, parser takes
 * the reply code and message from the head.
 */
package kd.ebg.aqap.banks.bcs.cmp.utils;

import kd.ebg.egf.common.framework.bank.info.BankResponse;

import org.jdom2.Element;

public class Parser {

    public static String parseRecvMsg(String raw) {
        return raw.substring(8);
    }

    public static BankResponse parser(Element root) {
        Element head = root.getChild("head");
        BankResponse bankResponse = new BankResponse();
        bankResponse.setResponseCode(head.getChildTextTrim("retCode"));
        bankResponse.setResponseMessage(head.getChildTextTrim("retMsg"));
        return bankResponse;
    }
}
