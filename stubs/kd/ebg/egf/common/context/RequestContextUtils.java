// Stand-in for the host platform: the bank's settings are read from Java system properties.
package kd.ebg.egf.common.context;

public class RequestContextUtils {

    public static String getCharset() {
        return System.getProperty("charset", "UTF-8");
    }

    public static String getBankParameterValue(String name) {
        return System.getProperty(name);
    }
}
