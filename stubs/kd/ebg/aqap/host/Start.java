// The start: it does the host's part and no more. It builds the request, prints what pack returns,
// reads the bank's reply from a file through recv and parse, and prints the result.
//   detail <accNo> <currency> <startDate yyyyMMdd> <endDate yyyyMMdd> <replyFile>...  (one reply a page)
//   batch <bankBatchNo> <replyFile> <payeeAccNo:amount>...
package kd.ebg.aqap.host;

import java.io.FileInputStream;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.aqap.banks.bcs.cmp.services.detail.DetailImpl;
import kd.ebg.aqap.banks.bcs.cmp.services.payment.query.SalaryAndBatchPaymentQueryImpl;
import kd.ebg.aqap.banks.bcs.cmp.utils.Constant;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.util.CommonPayStatusMatchUtil;
import kd.ebg.aqap.common.model.BankAcnt;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.aqap.common.model.PaymentInfo;

public class Start {

    public static void main(String[] args) throws Exception {
        if ("detail".equals(args[0])) {
            BankDetailRequest request = new BankDetailRequest(new BankAcnt(args[1]), args[2],
                    LocalDate.parse(args[3], Constant.dateFormat), LocalDate.parse(args[4], Constant.dateFormat));
            DetailImpl detail = new DetailImpl();
            int replyFile = 5;
            do {
                System.out.println(detail.pack(request));
                String response = detail.recv(new FileInputStream(args[replyFile++]));
                for (DetailInfo info : detail.parse(request, response).getDetails()) {
                    System.out.println(info);
                }
            } while (!detail.isLastPage());
        } else {
            List<PaymentInfo> paymentInfos = new ArrayList<>();
            for (int i = 3; i < args.length; i++) {
                String[] payment = args[i].split(":");
                PaymentInfo paymentInfo = new PaymentInfo(args[1], payment[0], new BigDecimal(payment[1]));
                paymentInfos.add(paymentInfo);
                CommonPayStatusMatchUtil.addPaymentInfo(paymentInfo);
            }
            BankPayRequest request = new BankPayRequest(paymentInfos);
            SalaryAndBatchPaymentQueryImpl query = new SalaryAndBatchPaymentQueryImpl();
            System.out.println(query.pack(request));
            String response = query.recv(new FileInputStream(args[2]));
            for (PaymentInfo p : query.parse(request, response).getPaymentInfos()) {
                System.out.println(p.getPayeeAccNo() + " " + p.getAmount() + " " + p.getPaymentState() + " "
                        + p.getBankStatus() + " " + p.getBankMsg());
            }
        }
    }
}
