// Stand-in for the host platform: the page state that the host's loop reads, from page "0".
package kd.ebg.aqap.business.detail.atomic;

import kd.ebg.egf.common.framework.frame.AbstractBankImpl;

public abstract class AbstractDetailImpl extends AbstractBankImpl {

    private int currentPage;
    private boolean lastPage;

    public String getCurrentPage() { return String.valueOf(currentPage); }
    public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
    public boolean isLastPage() { return lastPage; }
    public void setLastPage(boolean lastPage) { this.lastPage = lastPage; }

    public abstract boolean isSupportPage();
}
