// Stand-in for the host platform: the account a request is for.
package kd.ebg.aqap.common.model;

public class BankAcnt {

    private final String accNo;

    public BankAcnt(String accNo) { this.accNo = accNo; }
    public String getAccNo() { return accNo; }
}
