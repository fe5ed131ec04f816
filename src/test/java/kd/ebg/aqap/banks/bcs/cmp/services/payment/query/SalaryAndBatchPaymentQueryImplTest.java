/*
 * Checks the batch payment status query. Payments are put in the host's store under their batch
 * number, as after a submit, and then pack and a built reply are run through recv and parse.
 * Results are compared as one line per payment, in the request's order.
 */
package kd.ebg.aqap.banks.bcs.cmp.services.payment.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.aqap.banks.bcs.cmp.utils.Packer;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.util.CommonPayStatusMatchUtil;
import kd.ebg.aqap.common.model.PaymentInfo;

import org.junit.Test;

public class SalaryAndBatchPaymentQueryImplTest {

    private final SalaryAndBatchPaymentQueryImpl query = new SalaryAndBatchPaymentQueryImpl();

    /**
     * Each "account:amount" goes both into the request and into the static store, which is never
     * cleared, so each test uses its own batch number.
     */
    private BankPayRequest storeBatch(String batchNo, String... payeeAmounts) {
        List<PaymentInfo> payments = new ArrayList<>();
        for (String payeeAmount : payeeAmounts) {
            String[] payment = payeeAmount.split(":");
            PaymentInfo paymentInfo = new PaymentInfo(batchNo, payment[0], new BigDecimal(payment[1]));
            payments.add(paymentInfo);
            CommonPayStatusMatchUtil.addPaymentInfo(paymentInfo);
        }
        return new BankPayRequest(payments);
    }

    private String reply(BankPayRequest request, String xml) {
        String raw = Packer.buildCommonMsg(xml);
        return query.parse(request, query.recv(new ByteArrayInputStream(raw.getBytes(StandardCharsets.UTF_8))))
                .getPaymentInfos().stream()
                .map(p -> p.getPayeeAccNo() + " " + p.getPaymentState() + " " + p.getBankStatus() + " " + p.getBankMsg())
                .collect(Collectors.joining(", "));
    }

    /**
     * A reply row holds only the payee account, the amount and the bank's state code.
     */
    private static String row(String accNo, String amount, String tfrStat) {
        return "<dto><oppAcctNo>" + accNo + "</oppAcctNo><amt>" + amount + "</amt><tfrStat>" + tfrStat + "</tfrStat></dto>";
    }

    @Test
    public void pairsEachRowWithItsPaymentByAccountAndAmount() {
        BankPayRequest request = storeBatch("B1", "6222111:100", "6222222:200", "6222333:300", "6222444:400");
        // The size asked for is the four payments stored under B1.
        assertTrue(query.pack(request).contains("<batchNo>B1</batchNo><start>1</start><size>4</size>"));
        // Rows come in reverse order, and 100.00 must still pair with 100 because amounts are
        // compared by value; S, F, P and U are expected as SUCCESS, FAIL, SUBMITED and UNKNOWN.
        assertEquals("6222111 SUCCESS S 成功, 6222222 FAIL F 失败, 6222333 SUBMITED P 处理中, 6222444 UNKNOWN U 未知",
                reply(request, "<root><head><retCode>0_0000</retCode></head><body><array>" + row("6222444", "400", "U")
                        + row("6222333", "300.00", "P") + row("6222222", "200", "F") + row("6222111", "100.00", "S")
                        + "</array></body></root>"));
    }

    @Test
    public void failedReplyLeavesThePaymentsUnknown() {
        BankPayRequest request = storeBatch("B2", "6222111:100", "6222222:200");
        // On a failed code every payment stays UNKNOWN, with the head's code and message as its
        // bank status and message.
        assertEquals("6222111 UNKNOWN E_1001 账号不存在, 6222222 UNKNOWN E_1001 账号不存在",
                reply(request, "<root><head><retCode>E_1001</retCode><retMsg>账号不存在</retMsg></head><body/></root>"));
    }
}
