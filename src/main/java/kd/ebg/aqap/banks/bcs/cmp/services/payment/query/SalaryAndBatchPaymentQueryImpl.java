/*
 * Queries the status of a whole bank batch of salary or batch payments in one request and matches
 * the returned rows back to the stored payments. pack reads the batch number from the first
 * payment and asks for records from 1 up to the number of stored payments in that batch. parse
 * maps the tfrStat of each returned row to a PaymentState and a bank message. It then passes the
 * rows to CommonPayStatusMatchUtil, which pairs them with the batch's payments by account and
 * amount. A failed reply, or one without an array, marks only this request's payments UNKNOWN.
 */
package kd.ebg.aqap.banks.bcs.cmp.services.payment.query;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bcs.cmp.utils.Packer;
import kd.ebg.aqap.banks.bcs.cmp.utils.Parser;
import kd.ebg.aqap.business.payment.atomic.AbstractQueryPayImpl;
import kd.ebg.aqap.business.payment.atomic.IQueryPay;
import kd.ebg.aqap.business.payment.bank.BankPayRequest;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.business.util.CommonPayStatusMatchUtil;
import kd.ebg.aqap.business.util.pojo.BankResPaymentInfo;
import kd.ebg.aqap.business.util.pojo.MatchPayStatusModel;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class SalaryAndBatchPaymentQueryImpl extends AbstractQueryPayImpl implements IQueryPay {

    @Override
    public String recv(InputStream inputStream) {
        return Parser.parseRecvMsg(super.recv(inputStream));
    }

    @Override
    public int getBatchSize() {
        return 300;
    }
    /**
     * These bank status codes count as submitted but not final. S and F are final, and any code
     * outside these three groups, such as U or C, becomes UNKNOWN.
     */
    private static final Set<String> SUBMITTED_SET = new HashSet<>(Arrays.asList( "A", "P" ,"R","L","W","O"));
    @Override
    public String pack(final BankPayRequest bankPayRequest) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        // Only the first payment's bank batch number is sent, so the query covers the whole batch
        // that payment belongs to.
        PaymentInfo paymentInfo = paymentInfos.get(0);
        Element root = Packer.buildHead(getBizCode(),Sequence.gen18Sequence());
        Element body = JDomUtils.getChildElement(root, "body");
        JDomUtils.addChild(body, "batchNo", paymentInfo.getBankBatchSeqId());
        JDomUtils.addChild(body, "start", "1");
        // The size equals the number of stored payments for the batch, so one request starting at
        // record 1 can return every row. With 120 stored payments it asks for records 1 to 120.
        JDomUtils.addChild(body, "size", CommonPayStatusMatchUtil.getAllPaymentInfoSize(paymentInfo.getBankBatchSeqId()) +"");
        String xmlStr = JDomUtils.root2StringWithoutXMLDeclaration(root, RequestContextUtils.getCharset());
        return Packer.buildCommonMsg(xmlStr);
    }

    @Override
    public EBBankPayResponse parse(final BankPayRequest bankPayRequest, final String response) {
        List<PaymentInfo> paymentInfos = bankPayRequest.getPaymentInfos();
        Element root = JDomUtils.string2Root(response, RequestContextUtils.getCharset());
        BankResponse bankResponse = Parser.parser(root);
        // A non-success code marks every payment of this request UNKNOWN with the bank's code and
        // message instead of failing them.
        if (!"0_0000".equals(bankResponse.getResponseCode())) {
            //更新成查询异常
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, "", bankResponse.getResponseCode(),
                    bankResponse.getResponseMessage());
            return new EBBankPayResponse(paymentInfos);
        }
        Element body = root.getChild("body");
        Element array = body.getChild("array");

        // A success reply with no array is handled the same way as a failed one.
        if (array == null) {
            EBGBusinessUtils.setPaymentState(paymentInfos, PaymentState.UNKNOWN, "", bankResponse.getResponseCode(),
                    bankResponse.getResponseMessage());
            return new EBBankPayResponse(paymentInfos);
        }
        List<Element> dtoList = array.getChildren("dto");
        ArrayList<BankResPaymentInfo> bankResPaymentInfos = new ArrayList<>(16);

        for ( Element dto : dtoList) {
            String oppAcctNo = dto.getChildTextTrim("oppAcctNo");//对方账号
            String oppAcctName = dto.getChildTextTrim("oppAcctName");//对方户名
            String amt = dto.getChildTextTrim("amt");

            String tfrStat = dto.getChildTextTrim("tfrStat");     //提交状态
            // Each row carries the counterparty account and the amount, the two values that the
            // ACCOUNT_AMOUNT rule below matches on.
            BankResPaymentInfo bankResPaymentInfo = new BankResPaymentInfo(oppAcctNo, amt);
            bankResPaymentInfo.setBankStatus(tfrStat);
            // The message is null for any code that tfrStatMap lacks.
            bankResPaymentInfo.setBankMsg(tfrStatMap.get(tfrStat));
            if ("S".equals(tfrStat)) {
                bankResPaymentInfo.setPaymentState(PaymentState.SUCCESS);
            } else if ("F".equals(tfrStat)) {
                bankResPaymentInfo.setPaymentState(PaymentState.FAIL);
            } else if (SUBMITTED_SET.contains(tfrStat)) {
                bankResPaymentInfo.setPaymentState(PaymentState.SUBMITED);
            } else {
                bankResPaymentInfo.setPaymentState(PaymentState.UNKNOWN);
            }
            bankResPaymentInfos.add(bankResPaymentInfo);
        }
        MatchPayStatusModel matchPayStatusModel = new MatchPayStatusModel();
        matchPayStatusModel.setMatchRule("ACCOUNT_AMOUNT");
        matchPayStatusModel.setBankResPaymentInfoList(bankResPaymentInfos);
        // The match uses every stored payment of the batch, loaded by its batch number, not only
        // this request's list. Its result forms the response.
        List<PaymentInfo> allPaymentInfo = CommonPayStatusMatchUtil.getAllPaymentInfoByBankBatchNo(paymentInfos.get(0).getBankBatchSeqId());
        return new EBBankPayResponse(CommonPayStatusMatchUtil.HandlePayStatus(matchPayStatusModel, allPaymentInfo));

    }

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        // pack reads this value through getBizCode to build the request head.
        return "00003020104A0217";
    }

    @Override
    public String getBizDesc() {
        return "00003020104A0217";
    }

    /**
     * Maps each tfrStat code to a localized label used as the bank message. R, L, W and O are also
     * in SUBMITTED_SET, while U and C have labels but still fall to UNKNOWN.
     */
    public final static Map<String, String> tfrStatMap = new HashMap<>();
    static {
        tfrStatMap.put("A",  ResManager.loadKDString("已接收","SalaryAndBatchPaymentQueryImpl_0","ebg-aqap-banks-bcs-cmp",new Object[0]));
        tfrStatMap.put("S",  ResManager.loadKDString("成功","SalaryAndBatchPaymentQueryImpl_1","ebg-aqap-banks-bcs-cmp",new Object[0]));
        tfrStatMap.put("F", ResManager.loadKDString("失败","SalaryAndBatchPaymentQueryImpl_2","ebg-aqap-banks-bcs-cmp",new Object[0]));
        tfrStatMap.put("P", ResManager.loadKDString("处理中","SalaryAndBatchPaymentQueryImpl_3","ebg-aqap-banks-bcs-cmp",new Object[0]));
        tfrStatMap.put("U", ResManager.loadKDString("未知","SalaryAndBatchPaymentQueryImpl_4","ebg-aqap-banks-bcs-cmp",new Object[0]));
        tfrStatMap.put("R", ResManager.loadKDString("预约","SalaryAndBatchPaymentQueryImpl_5","ebg-aqap-banks-bcs-cmp",new Object[0]));
        tfrStatMap.put("C", ResManager.loadKDString("撤销","SalaryAndBatchPaymentQueryImpl_6","ebg-aqap-banks-bcs-cmp",new Object[0]));
        tfrStatMap.put("L", ResManager.loadKDString("落地","SalaryAndBatchPaymentQueryImpl_7","ebg-aqap-banks-bcs-cmp",new Object[0]));
        tfrStatMap.put("W", ResManager.loadKDString("工单","SalaryAndBatchPaymentQueryImpl_8","ebg-aqap-banks-bcs-cmp",new Object[0]));
        tfrStatMap.put("O", ResManager.loadKDString("外呼","SalaryAndBatchPaymentQueryImpl_9","ebg-aqap-banks-bcs-cmp",new Object[0]));
    }
}
