// Stand-in for the host platform: the structured data of a detail and its receipt number.
package kd.ebg.aqap.common.framework.match;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.jdom2.Element;

public class MatchRule {

    private static final MatchRule instance = new MatchRule();

    public static MatchRule getInstance() {
        return instance;
    }

    public String getDetailJsonWithStructuredData(Element dto) {
        JSONObject json = new JSONObject();
        for (Element child : dto.getChildren()) {
            json.put(child.getName(), child.getTextTrim());
        }
        return json.toJSONString();
    }

    public String getReceiptNo(String accNo, String transDate, String jsonMap) {
        return accNo + "_" + transDate + "_" + JSON.parseObject(jsonMap).getString("innerNo");
    }
}
