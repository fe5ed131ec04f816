/*
 * Checks DetailImpl against replies built in memory, calling pack, recv and parse in the order the
 * host's page loop does. The reply helper wraps a head and body in the same 8-digit byte-length
 * frame that requests use. The tests walk two pages, apply the testdate override, and send replies
 * that must stop the query.
 */
package kd.ebg.aqap.banks.bcs.cmp.services.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;

import kd.ebg.aqap.banks.bcs.cmp.utils.Packer;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.common.model.BankAcnt;
import kd.ebg.aqap.common.model.DetailInfo;

import org.junit.Test;

public class DetailImplTest {

    private static final String OK = "<retCode>0_0000</retCode><retMsg>成功</retMsg>";
    /**
     * Debit row: its nine-digit trTime must still give 09:30:15, its empty postscript leaves the
     * summary as explanation, and its serial ends in its mxixuhao 001.
     */
    private static final String DEBIT = "<dto><acctNo>6222001</acctNo><trDate>20261201</trDate><trTime>093015123</trTime>"
            + "<amt>250.00</amt><drcrFlag>D</drcrFlag><hostSerialNo>HS1001001</hostSerialNo><mxixuhao>001</mxixuhao>"
            + "<summary>货款</summary><postscript/><balance>9750.00</balance></dto>";
    /**
     * Credit row: a non-empty postscript is expected to replace the summary as explanation, and
     * only this row carries an oppAcctNo.
     */
    private static final String CREDIT = "<dto><acctNo>6222001</acctNo><trDate>20261202</trDate><trTime>141500</trTime>"
            + "<amt>1000</amt><drcrFlag>C</drcrFlag><oppAcctNo>6222888</oppAcctNo><hostSerialNo>HS2002</hostSerialNo>"
            + "<mxixuhao>7</mxixuhao><summary>转账</summary><postscript>服务费</postscript><balance>10750.00</balance></dto>";

    private final BankDetailRequest request = new BankDetailRequest(new BankAcnt("6222001"), "CNY",
            LocalDate.of(2026, 12, 1), LocalDate.of(2026, 12, 3));
    /**
     * JUnit 4 makes a new test object for each test, so the page state in this DetailImpl starts
     * fresh in every test.
     */
    private final DetailImpl detail = new DetailImpl();

    /**
     * recv decodes with the charset property, which defaults to UTF-8, so these UTF-8 bytes read
     * back intact only while that property is unset.
     */
    private List<DetailInfo> reply(String head, String body) {
        String raw = Packer.buildCommonMsg("<root><head>" + head + "</head>" + body + "</root>");
        return detail.parse(request, detail.recv(new ByteArrayInputStream(raw.getBytes(StandardCharsets.UTF_8)))).getDetails();
    }

    @Test
    public void queriesPageAfterPageUntilTheTotalIsReached() {
        String msg = detail.pack(request);
        // The prefix counts the bytes after itself: the total less its own 8 ASCII digits.
        assertEquals(msg.getBytes(StandardCharsets.UTF_8).length - 8, Integer.parseInt(msg.substring(0, 8)));
        assertTrue(msg.contains("<acctNo>6222001</acctNo><currency>CNY</currency><startDate>20261201</startDate>"
                + "<endDate>20261203</endDate><start>1</start><size>10</size>"));
        List<DetailInfo> rows = reply(OK, "<body><TotRcrdCnt>20</TotRcrdCnt><array>" + DEBIT + CREDIT + "</array></body>");
        assertTrue(rows.get(0).toString().startsWith("accNo=6222001, accName=null, currency=null, transDate=2026-12-01, "
                + "transTime=2026-12-01T09:30:15, debitAmount=250.00, creditAmount=0, balance=9750.00, oppAccNo=null, "
                + "oppAccName=null, oppBankName=null, explanation=货款, receiptNo=6222001_20261201_HS1001001, jsonMap={"));
        assertTrue(rows.get(0).toString().contains("\"innerNo2\":\"HS1001\""));
        assertTrue(rows.get(1).toString().contains("debitAmount=0, creditAmount=1000, balance=10750.00, oppAccNo=6222888"));
        assertTrue(rows.get(1).toString().contains("explanation=服务费, receiptNo=6222001_20261202_HS2002"));
        assertTrue(rows.get(1).toString().contains("\"innerNo2\":\"HS2002\""));
        assertFalse(detail.isLastPage());

        // The next start moves by the page size, 1 + 10 = 11, not by the two rows that came back.
        assertTrue(detail.pack(request).contains("<start>11</start>"));
        assertEquals(1, reply(OK, "<body><TotRcrdCnt>20</TotRcrdCnt><array>" + DEBIT + "</array></body>").size());
        // Records 11 to 20 reach the total of 20, so the query is expected to end although only
        // three rows arrived.
        assertTrue(detail.isLastPage());
    }

    @Test
    public void testdateSetsBothDates() {
        // Set before pack, testdate replaces both ends of the range with that one day; finally
        // clears it so later tests see the request's own dates.
        System.setProperty("testdate", "20261130");
        try {
            assertTrue(detail.pack(request).contains("<startDate>20261130</startDate><endDate>20261130</endDate>"));
        } finally {
            System.clearProperty("testdate");
        }
    }

    @Test
    public void failedReplyOrMissingArrayEndsTheQuery() {
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> reply("<retCode>E_1001</retCode><retMsg>账号不存在</retMsg>", "<body/>"));
        assertEquals("明细查询失败 ：账号不存在。", e.getMessage());
        // A failed reply must also mark the last page, or the host's page loop would keep asking.
        assertTrue(detail.isLastPage());
        e = assertThrows(RuntimeException.class, () -> reply(OK, "<body><TotRcrdCnt>20</TotRcrdCnt></body>"));
        assertEquals("本次明细查询异常，响应报文明细信息字段缺失。", e.getMessage());
    }
}
