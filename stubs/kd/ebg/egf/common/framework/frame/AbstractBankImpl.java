// Stand-in for the host platform: what every bank service has; recv reads the whole reply.
package kd.ebg.egf.common.framework.frame;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import kd.ebg.egf.common.context.RequestContextUtils;

public abstract class AbstractBankImpl {

    public String recv(InputStream inputStream) {
        try {
            return new String(inputStream.readAllBytes(), RequestContextUtils.getCharset());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public abstract String getDeveloper();

    public abstract String getBizCode();

    public abstract String getBizDesc();
}
