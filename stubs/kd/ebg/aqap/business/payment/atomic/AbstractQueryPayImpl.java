// Stand-in for the host platform: the base of a payment status query service.
package kd.ebg.aqap.business.payment.atomic;

import kd.ebg.egf.common.framework.frame.AbstractBankImpl;

public abstract class AbstractQueryPayImpl extends AbstractBankImpl {
}
