/*
 * Groups lists of address, type and product beans, plus one single address bean, into one mutable
 * holder. The getters hand back the very list references that were set, so changes made through
 * either side are seen by both.
 */
package cn.belreren.etao.bean.complaint;

import java.util.List;

public final class ComplaintSelectBean {

    private List<ComplaintAddressBean> addressList;
    private List<ComplaintTypeBean> reason;
    private List<ComplaintProductBean> dsOrderDetails;
    /**
     * A single ComplaintAddressBean despite the name, not a map, and null until set.
     */
    private ComplaintAddressBean addressMap;

    public List<ComplaintAddressBean> getAddressList() {
        return addressList;
    }

    public ComplaintAddressBean getAddressMap() {
        return addressMap;
    }

    public List<ComplaintProductBean> getDsOrderDetails() {
        return dsOrderDetails;
    }

    public List<ComplaintTypeBean> getReason() {
        return reason;
    }


    /**
     * Stores the reference as given, with no copy and no null check.
     */
    public void setAddressList(List<ComplaintAddressBean> addressList) {
        this.addressList = addressList;
    }

    public void setAddressMap(ComplaintAddressBean addressMap) {
        this.addressMap = addressMap;
    }

    public void setDsOrderDetails(List<ComplaintProductBean> dsOrderDetails) {
        this.dsOrderDetails = dsOrderDetails;
    }

    public void setReason(List<ComplaintTypeBean> reason) {
        this.reason = reason;
    }
}
