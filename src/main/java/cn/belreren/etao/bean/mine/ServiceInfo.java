/*
 * Carries a shorter set of customer-service contact details as six String fields with plain
 * getters and setters; SuperiorInfo keeps a list of these objects. Nothing is validated, and every
 * field is null until set.
 */
package cn.belreren.etao.bean.mine;

/**
 * 专属客服信息
 */
public final class ServiceInfo {
    private String serviceQQ;
    private String serviceName;
    private String serviceWechat;
    /**
     * Two separate phone fields are kept, and each getter returns its own value unchanged, so
     * callers choose which one to use.
     */
    private String serviceConcatPhone;
    private String serviceSalesMobile;
    private String wechatQRUrl;

    public final String getServiceConcatPhone() {
        return serviceConcatPhone;
    }

    public final String getServiceName() {
        return serviceName;
    }

    public final String getServiceQQ() {
        return serviceQQ;
    }

    public final String getServiceSalesMobile() {
        return serviceSalesMobile;
    }

    public final String getServiceWechat() {
        return serviceWechat;
    }

    public final String getWechatQRUrl() {
        return wechatQRUrl;
    }

    public final void setServiceConcatPhone(String serviceConcatPhone) {
        this.serviceConcatPhone = serviceConcatPhone;
    }

    public final void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public final void setServiceQQ(String serviceQQ) {
        this.serviceQQ = serviceQQ;
    }

    public final void setServiceSalesMobile(String serviceSalesMobile) {
        this.serviceSalesMobile = serviceSalesMobile;
    }

    public final void setServiceWechat(String serviceWechat) {
        this.serviceWechat = serviceWechat;
    }

    /**
     * Overwrites the stored value with whatever is passed, null included.
     */
    public final void setWechatQRUrl(String wechatQRUrl) {
        this.wechatQRUrl = wechatQRUrl;

    }
}
