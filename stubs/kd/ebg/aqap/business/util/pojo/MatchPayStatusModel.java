// Stand-in for the host platform: the bank's rows and the rule that pairs them with payments.
package kd.ebg.aqap.business.util.pojo;

import java.util.List;

public class MatchPayStatusModel {

    private String matchRule;
    private List<BankResPaymentInfo> bankResPaymentInfoList;

    public void setMatchRule(String matchRule) { this.matchRule = matchRule; }
    public List<BankResPaymentInfo> getBankResPaymentInfoList() { return bankResPaymentInfoList; }
    public void setBankResPaymentInfoList(List<BankResPaymentInfo> list) { this.bankResPaymentInfoList = list; }
}
