// Stand-in for the host platform: one transaction of an account's details.
package kd.ebg.aqap.common.model;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

public class DetailInfo {

    private String accNo, accName, currency, oppAccNo, oppAccName, oppBankName, explanation, receiptNo, jsonMap;
    private LocalDate transDate;
    private LocalDateTime transTime;
    private BigDecimal debitAmount, creditAmount, balance;

    public void setAccNo(String accNo) { this.accNo = accNo; }
    public void setAccName(String accName) { this.accName = accName; }
    public void setCurrency(String currency) { this.currency = currency; }
    public void setOppAccNo(String oppAccNo) { this.oppAccNo = oppAccNo; }
    public void setOppAccName(String oppAccName) { this.oppAccName = oppAccName; }
    public void setOppBankName(String oppBankName) { this.oppBankName = oppBankName; }
    public void setExplanation(String explanation) { this.explanation = explanation; }
    public void setReceiptNo(String receiptNo) { this.receiptNo = receiptNo; }
    public void setJsonMap(String jsonMap) { this.jsonMap = jsonMap; }
    public LocalDate getTransDate() { return transDate; }
    public void setTransDate(LocalDate transDate) { this.transDate = transDate; }
    public void setTransTime(LocalDateTime transTime) { this.transTime = transTime; }
    public void setDebitAmount(BigDecimal debitAmount) { this.debitAmount = debitAmount; }
    public void setCreditAmount(BigDecimal creditAmount) { this.creditAmount = creditAmount; }
    public void setBalance(BigDecimal balance) { this.balance = balance; }

    @Override
    public String toString() {
        return "accNo=" + accNo + ", accName=" + accName + ", currency=" + currency + ", transDate=" + transDate
                + ", transTime=" + transTime + ", debitAmount=" + debitAmount + ", creditAmount=" + creditAmount
                + ", balance=" + balance + ", oppAccNo=" + oppAccNo + ", oppAccName=" + oppAccName
                + ", oppBankName=" + oppBankName + ", explanation=" + explanation + ", receiptNo=" + receiptNo
                + ", jsonMap=" + jsonMap;
    }
}
