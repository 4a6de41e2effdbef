/*
 * Holds one address record as plain mutable fields, each with a matching getter and setter that do
 * no checking or copying. The string fields start null, position starts at 0 and selected starts
 * at false until a setter runs.
 */
package cn.belreren.etao.bean.complaint;

public final class ComplaintAddressBean {

    private String addressId;
    private String address;
    private String addressName;
    private String receiver;
    private String mobilePhone;
    /**
     * Plain int with no range check, so a new instance reports 0 until setPosition is called.
     */
    private int position;
    private boolean selected;


    public String getAddress() {
        return address;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public int getPosition() {
        return position;
    }

    public String getReceiver() {
        return receiver;
    }

    /**
     * Returns the flag as last set, and false for an instance whose setSelected was never called.
     */
    public boolean getSelected() {
        return selected;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
