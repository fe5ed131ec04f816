// Stand-in for the host platform: serial numbers unique in the run.
package kd.ebg.egf.common.framework.frame;

import java.util.concurrent.atomic.AtomicLong;

public class Sequence {

    private static final AtomicLong next = new AtomicLong(System.currentTimeMillis() * 10000);

    public static String gen18Sequence() {
        return String.format("%018d", next.incrementAndGet());
    }
}
