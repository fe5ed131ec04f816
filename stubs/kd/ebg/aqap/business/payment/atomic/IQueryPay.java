// Stand-in for the host platform: the payment status query service.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;

public interface IQueryPay {

    String pack(BankPayRequest request);

    EBBankPayResponse parse(BankPayRequest request, String response);

    int getBatchSize();
}
