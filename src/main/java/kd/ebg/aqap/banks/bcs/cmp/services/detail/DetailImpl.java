/*
 * Queries the transaction details of one account over a date range, ten records per page, and
 * turns each returned record into a DetailInfo. pack builds the request head with business code
 * 00003020101A0007. It adds the account, the currency, the dates and a start/size window taken
 * from the current page, then wraps the XML with Packer.buildCommonMsg. recv unwraps the raw reply
 * with Parser.parseRecvMsg before parse reads it. parse checks the reply code, moves the shared
 * page state forward when more records remain, and maps each dto to amounts, time, counterparty,
 * explanation, balance and a JSON map used to find the receipt number.
 */
package kd.ebg.aqap.banks.bcs.cmp.services.detail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.bcs.cmp.utils.Constant;
import kd.ebg.aqap.banks.bcs.cmp.utils.Packer;
import kd.ebg.aqap.banks.bcs.cmp.utils.Parser;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.aqap.common.framework.match.MatchRule;
import kd.ebg.aqap.common.model.DetailInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class DetailImpl extends AbstractDetailImpl implements IDetail, IHisDetail {

    @Override
    public String pack( BankDetailRequest request) {
        String accNo = request.getAcnt().getAccNo();
        Element root = Packer.buildHead(getBizCode(), Sequence.genSequence());
        Element body = JDomUtils.getChildElement(root, "body");
        JDomUtils.addChild(body, "acctNo", accNo);
        JDomUtils.addChild(body, "currency", request.getBankCurrency());

        //查询日期，配置了testdate时起止日期都用该测试日期
        String TESTDATE = RequestContextUtils.getBankParameterValue("testdate");
        if(StringUtils.isEmpty(TESTDATE)) {
            JDomUtils.addChild(body, "startDate", request.getStartDate().format(Constant.dateFormat));
            JDomUtils.addChild(body, "endDate", request.getEndDate().format(Constant.dateFormat));
        }else {
            JDomUtils.addChild(body, "startDate", TESTDATE);
            JDomUtils.addChild(body, "endDate", TESTDATE);
        }

        // The start record number counts ten per page from 1, so page 0 gives start 1 and page 2
        // gives start 21. The size of 10 must stay equal to the page size that parse uses to
        // decide whether another page exists.
        int pageNum = Integer.parseInt(this.getCurrentPage());
        JDomUtils.addChild(body, "start", 1+pageNum*10+"");//起始记录号，从1开始
        JDomUtils.addChild(body, "size", "10");
        String xmlStr = JDomUtils.root2StringWithoutXMLDeclaration(root, RequestContextUtils.getCharset());
        return Packer.buildCommonMsg(xmlStr);
    }


    @Override
    public EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String responseStr) {
        // Paging ends unless the total check below finds more records, so an exception or a short
        // result leaves lastPage true.
        setLastPage(true);
        List<DetailInfo> detailInfos = new ArrayList<>();
        Element root = JDomUtils.string2Root(responseStr, RequestContextUtils.getCharset());
        BankResponse bankResponse = Parser.parser(root);
        if("0_0000".equals(bankResponse.getResponseCode())){
            Element body = root.getChild("body");
            // A success reply without a body or an array is treated as an error, not as an empty
            // page.
            if(body==null || body.getChild("array")==null) {
                throw EBExceiptionUtil.serviceException(ResManager.loadKDString("本次明细查询异常，响应报文明细信息字段缺失。","DetailImpl_0","ebg-aqap-banks-bcs-cmp",new Object[0]));
            }
            // Integer.parseInt throws if TotRcrdCnt is missing or not numeric, which fails the
            // whole page.
            int total =Integer.parseInt(body.getChildTextTrim("TotRcrdCnt"));
            int pageNum = Integer.parseInt(this.getCurrentPage())+1;
            // Worked example with TotRcrdCnt 25: after page 0 the next page is 1 (25 > 10), and
            // after page 1 it is 2 (25 > 20). After page 2 the check 25 > 30 fails, so page 2,
            // holding records 21 to 25, is the last.
            if(total>10*pageNum){//设定为每页10条数据
                setLastPage(false);
                setCurrentPage(pageNum);
            }

            List<Element> dtoList = body.getChild("array").getChildren("dto");
            for (Element dto : dtoList) {
                DetailInfo detail = new DetailInfo();
                //币种
                detail.setCurrency(dto.getChildTextTrim("currency"));
                //对方账号
                String oppAcctNo = dto.getChildTextTrim("oppAcctNo");//交易对方账号
                detail.setOppAccNo(oppAcctNo);
                //对方户名
                String oppAcctName = dto.getChildTextTrim("oppAcctName");//交易对方名称
                detail.setOppAccName(oppAcctName);
                //对方开户行
                String oppBankName = dto.getChildTextTrim("oppBankName");//交易对方行名
                detail.setOppBankName(oppBankName);
                //本方户名
                String acctName = dto.getChildTextTrim("acctName");//本方名称
                detail.setAccName(acctName);
                //本方账号
                String accNo = dto.getChildTextTrim("acctNo");
                detail.setAccNo(accNo);

                // These two are read untrimmed, unlike the other fields, and both feed the innerNo
                // keys of the JSON map below.
                String hostSerialNo = dto.getChildText("hostSerialNo");
                String mxixuhao = dto.getChildText("mxixuhao");
                //交易日期
                String transferDate = dto.getChildTextTrim("trDate");//交易日期
                //交易时间
                String transferTime = dto.getChildTextTrim("trTime");//交易时间
                // The date text is joined with only the first six characters of the time text, and
                // the result is parsed with Constant.dateTimeFormat. A time text shorter than six
                // characters throws here.
                LocalDateTime transferDateTime = LocalDateTime.parse(transferDate+transferTime.substring(0,6),Constant.dateTimeFormat);
                detail.setTransDate(transferDateTime.toLocalDate());
                detail.setTransTime(transferDateTime);
                //交易金额
                BigDecimal amount = new BigDecimal(dto.getChildTextTrim("amt"));
                String CDFlag = dto.getChildTextTrim("drcrFlag");//借贷标志
                // A flag other than D or C leaves both the debit and the credit amount unset.
                if (CDFlag.equalsIgnoreCase("D")) {//借
                    detail.setDebitAmount(amount);//借
                    detail.setCreditAmount(BigDecimal.ZERO);
                } else if (CDFlag.equalsIgnoreCase("C")) {//贷
                    detail.setDebitAmount(BigDecimal.ZERO);//借
                    detail.setCreditAmount(amount);
                }


                //结构化数据
                String jsonStr =MatchRule.getInstance().getDetailJsonWithStructuredData(dto);

                JSONObject	jsonObject = JSON.parseObject(jsonStr);
                jsonObject.put("innerNo", hostSerialNo);
                //innerNo2为去掉末尾明细序号后的流水号
                jsonObject.put("innerNo2", hostSerialNo);
                // Example: hostSerialNo ABC123001 with mxixuhao 001 gives innerNo2 ABC123. When
                // the serial does not end with the sequence, innerNo2 keeps the full serial.
                if(hostSerialNo.endsWith(mxixuhao)){
                    jsonObject.put("innerNo2", hostSerialNo.substring(0, hostSerialNo.length()-mxixuhao.length()));
                }
                // The JSON text is finished before the receipt number is derived, because
                // getReceiptNo takes it together with the request account number and the trade
                // date in yyyyMMdd form.
                String jsonMapStr = jsonObject.toJSONString();

                //回单号
                String receiptNo =   MatchRule.getInstance().getReceiptNo(bankDetailRequest.getAcnt().getAccNo(), detail.getTransDate().format(DateTimeFormatter.BASIC_ISO_DATE), jsonMapStr);
                detail.setReceiptNo(receiptNo);
                detail.setJsonMap(jsonMapStr);


                //设置摘要：优先取附言，附言为空时取摘要
                String summary = dto.getChildTextTrim("summary");//摘要
                String postscript = dto.getChildTextTrim("postscript");//附言
                if(StringUtils.isEmpty(postscript)) {
                	detail.setExplanation(summary);
                }else {
                	detail.setExplanation(postscript);
                }
                //余额
                String balance = dto.getChildTextTrim("balance");//余额
                // new BigDecimal throws on an empty or missing balance, which stops parsing of the
                // whole page.
                detail.setBalance(new BigDecimal(balance));
                detailInfos.add(detail);
            }
            return new EBBankDetailResponse(detailInfos);
        }
        // Any other reply code ends the query with a service exception that carries the bank's
        // message.
        throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("明细查询失败 ：%s。","DetailImpl_1","ebg-aqap-banks-bcs-cmp",new Object[0]), bankResponse.getResponseMessage()));
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        // pack reads this value through getBizCode to build the request head.
        return "00003020101A0007";
    }

    @Override
    public String getBizDesc() {
        return "";
    }

    @Override
    public boolean isSupportPage(){
        // Paging is declared supported, which matches the page state that pack reads and parse
        // updates.
        return true;
    }

    @Override
    public String recv(InputStream inputStream) {
        // The reply is unwrapped by Parser.parseRecvMsg before parse reads it with the request
        // charset.
        return Parser.parseRecvMsg(super.recv(inputStream));
    }
}
