package cn.belreren.etao.bean.mine;

/**
 * Adds device details to the four store fields it inherits from EtaoStoreBean. Those inherited
 * accessors are final, so this class uses them unchanged.
 */
public final class EtaoDevice extends EtaoStoreBean {
    /**
     * Stored as a long defaulting to 0, with no conversion to a date type here.
     */
    private long addDate;
    private String etaobaoId;
    private String etaobaoName;
    /**
     * Typed as Object rather than String, so a reader has to check its runtime type before
     * treating it as text.
     */
    private Object etaomallName;
    private String remark;

    public final long getAddDate() {
        return addDate;
    }

    public final void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public final String getEtaobaoId() {
        return etaobaoId;
    }

    public final void setEtaobaoId(String etaobaoId) {
        this.etaobaoId = etaobaoId;
    }

    public final String getEtaobaoName() {
        return etaobaoName;
    }

    public final void setEtaobaoName(String etaobaoName) {
        this.etaobaoName = etaobaoName;
    }

    public final Object getEtaomallName() {
        return etaomallName;
    }

    public final void setEtaomallName(Object etaomallName) {
        this.etaomallName = etaomallName;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }
}
