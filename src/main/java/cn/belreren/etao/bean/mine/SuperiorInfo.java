/*
 * Describes the user's superior account: phone numbers, store and company names and addresses, a
 * logo and a list of customer-service contacts. All members are plain getter and setter pairs with
 * no checks, and every field starts null. The cservices list links this class to ServiceInfo, so
 * one superior can expose several service contacts.
 */
package cn.belreren.etao.bean.mine;

import java.util.List;

/**
 * 上级信息
 */
public final class SuperiorInfo {
    /**
     * Declared as Object rather than String, so a caller must check its runtime type before using
     * it as text; it holds whatever value the setter received.
     */
    private Object fax;
    private String salesPhone;
    private String contactPhone;
    private String userPhone;
    private String qq;
    private String storeAddress;
    private String storeName;
    private String salerLogo;
    private String salerName;
    private String company;
    private String companyAddress;
    private String userAddress;

    /**
     * May be null or empty, because nothing here creates a default list; callers must check before
     * iterating.
     */
    private List<ServiceInfo> cservices;

    public final String getCompany() {
        return company;
    }

    public final String getCompanyAddress() {
        return companyAddress;
    }

    public final String getContactPhone() {
        return contactPhone;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this object
     * too.
     */
    public final List<ServiceInfo> getCservices() {
        return cservices;
    }

    public final Object getFax() {
        return fax;
    }

    public final String getQq() {
        return qq;
    }

    public final String getSalerLogo() {
        return salerLogo;
    }

    public final String getSalerName() {
        return salerName;
    }

    public final String getSalesPhone() {
        return salesPhone;
    }

    public final String getStoreAddress() {
        return storeAddress;
    }

    public final String getStoreName() {
        return storeName;
    }

    public final String getUserAddress() {
        return userAddress;
    }

    public final String getUserPhone() {
        return userPhone;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public final void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * Keeps the given list reference without copying it.
     */
    public final void setCservices(List<ServiceInfo> cservices) {
        this.cservices = cservices;
    }

    public final void setFax(Object fax) {
        this.fax = fax;
    }

    public final void setQq(String qq) {
        this.qq = qq;
    }

    public final void setSalerLogo(String salerLogo) {
        this.salerLogo = salerLogo;
    }

    public final void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public final void setSalesPhone(String salesPhone) {
        this.salesPhone = salesPhone;
    }

    public final void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public final void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public final void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public final void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
