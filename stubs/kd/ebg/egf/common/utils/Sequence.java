// Stand-in for the host platform: serial numbers unique in the run.
package kd.ebg.egf.common.utils;

public class Sequence {

    public static String genSequence() {
        return kd.ebg.egf.common.framework.frame.Sequence.gen18Sequence();
    }
}
