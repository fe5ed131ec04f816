// Stand-in for the host platform: its store of submitted payments by bank batch number (in memory
// here, filled by the start) and the pairing of a bank's rows with them by account and amount.
package kd.ebg.aqap.business.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.aqap.business.util.pojo.BankResPaymentInfo;
import kd.ebg.aqap.business.util.pojo.MatchPayStatusModel;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;

public class CommonPayStatusMatchUtil {

    private static final Map<String, List<PaymentInfo>> store = new HashMap<>();

    public static void addPaymentInfo(PaymentInfo paymentInfo) {
        store.computeIfAbsent(paymentInfo.getBankBatchSeqId(), k -> new ArrayList<>()).add(paymentInfo);
    }

    public static List<PaymentInfo> getAllPaymentInfoByBankBatchNo(String bankBatchNo) {
        return store.getOrDefault(bankBatchNo, new ArrayList<>());
    }

    public static int getAllPaymentInfoSize(String bankBatchNo) {
        return getAllPaymentInfoByBankBatchNo(bankBatchNo).size();
    }

    // ACCOUNT_AMOUNT: each payment takes the first unused row with its payee account and amount.
    public static List<PaymentInfo> HandlePayStatus(MatchPayStatusModel model, List<PaymentInfo> paymentInfos) {
        List<BankResPaymentInfo> rows = new ArrayList<>(model.getBankResPaymentInfoList());
        for (PaymentInfo paymentInfo : paymentInfos) {
            paymentInfo.setPaymentState(PaymentState.UNKNOWN);
            for (BankResPaymentInfo row : rows) {
                if (paymentInfo.getPayeeAccNo().equals(row.getAccNo())
                        && paymentInfo.getAmount().compareTo(new BigDecimal(row.getAmount())) == 0) {
                    paymentInfo.setPaymentState(row.getPaymentState());
                    paymentInfo.setBankStatus(row.getBankStatus());
                    paymentInfo.setBankMsg(row.getBankMsg());
                    rows.remove(row);
                    break;
                }
            }
        }
        return paymentInfos;
    }
}
