// Stand-in for the host platform: a payment the host submitted, with what the bank said of it.
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;

import kd.ebg.aqap.common.entity.biz.status.PaymentState;

public class PaymentInfo {

    private final String bankBatchSeqId;
    private final String payeeAccNo;
    private final BigDecimal amount;
    private PaymentState paymentState;
    private String bankStatus;
    private String bankMsg;

    public PaymentInfo(String bankBatchSeqId, String payeeAccNo, BigDecimal amount) {
        this.bankBatchSeqId = bankBatchSeqId;
        this.payeeAccNo = payeeAccNo;
        this.amount = amount;
    }

    public String getBankBatchSeqId() { return bankBatchSeqId; }
    public String getPayeeAccNo() { return payeeAccNo; }
    public BigDecimal getAmount() { return amount; }
    public PaymentState getPaymentState() { return paymentState; }
    public void setPaymentState(PaymentState paymentState) { this.paymentState = paymentState; }
    public String getBankStatus() { return bankStatus; }
    public void setBankStatus(String bankStatus) { this.bankStatus = bankStatus; }
    public String getBankMsg() { return bankMsg; }
    public void setBankMsg(String bankMsg) { this.bankMsg = bankMsg; }
}
