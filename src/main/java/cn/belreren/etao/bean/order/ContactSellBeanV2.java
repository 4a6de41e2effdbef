/*
 * Holds a seller's contact record as a mutable bean: store and company names and addresses,
 * several phone-style strings, a logo string, an int counter and a list of per-service contact
 * entries. Every getter returns the field as stored and every setter overwrites it with no checks,
 * so each String or list field is null until set and the int starts at 0. The nested entry type
 * follows the same pattern, with one entry per service in the list.
 */
package cn.belreren.etao.bean.order;

import java.util.List;

public class ContactSellBeanV2 {

    /**
     * Primitive int, so an unset value reads as 0 rather than null, and callers can't tell
     * "absent" from zero.
     */
    private int brandCollected;
    /**
     * Company, Fax and QQ start with a capital letter while their accessors are getCompany, getFax
     * and getQQ, so anything that maps by field name sees different names than anything that maps
     * by accessor; rename both sides together.
     */
    private String Company;
    private String companyAddress;
    private String contactPhone;
    private String Fax;
    private String QQ;
    private String salerLogo;
    private String salerName;
    private String salesPhone;
    private String storeAddress;
    private String storeName;
    /**
     * Stored by reference, and getCservices returns the same list, so edits made through it change
     * this bean; null if never set.
     */
    private List<CservicesBean> cservices;

    public int getBrandCollected() {
        return brandCollected;
    }

    public void setBrandCollected(int brandCollected) {
        this.brandCollected = brandCollected;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String Fax) {
        this.Fax = Fax;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getSalerLogo() {
        return salerLogo;
    }

    public void setSalerLogo(String salerLogo) {
        this.salerLogo = salerLogo;
    }

    public String getSalerName() {
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public String getSalesPhone() {
        return salesPhone;
    }

    public void setSalesPhone(String salesPhone) {
        this.salesPhone = salesPhone;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public List<CservicesBean> getCservices() {
        return cservices;
    }

    public void setCservices(List<CservicesBean> cservices) {
        this.cservices = cservices;
    }

    /**
     * One service contact per list entry; being static, it holds no link to an outer bean and can
     * be created on its own.
     */
    public static class CservicesBean {

        private String serviceConcatPhone;
        private String serviceName;
        private String serviceQQ;
        private String serviceSalesMobile;
        private String serviceWechat;

        public String getServiceConcatPhone() {
            return serviceConcatPhone;
        }

        public void setServiceConcatPhone(String serviceConcatPhone) {
            this.serviceConcatPhone = serviceConcatPhone;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServiceQQ() {
            return serviceQQ;
        }

        public void setServiceQQ(String serviceQQ) {
            this.serviceQQ = serviceQQ;
        }

        public String getServiceSalesMobile() {
            return serviceSalesMobile;
        }

        public void setServiceSalesMobile(String serviceSalesMobile) {
            this.serviceSalesMobile = serviceSalesMobile;
        }

        public String getServiceWechat() {
            return serviceWechat;
        }

        public void setServiceWechat(String serviceWechat) {
            this.serviceWechat = serviceWechat;
        }

        public String getWechatQRUrl() {
            return wechatQRUrl;
        }

        public void setWechatQRUrl(String wechatQRUrl) {
            this.wechatQRUrl = wechatQRUrl;
        }

        /**
         * Declared after the accessors that use it; Java resolves fields regardless of their
         * position in the class, so moving it changes nothing.
         */
        private String wechatQRUrl;
    }
}
