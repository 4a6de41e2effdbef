/*
 * Holds one dedicated customer-service contact as eleven String fields, each read and written
 * through a plain getter and setter pair with no validation or conversion. Every field starts as
 * null and stays null until its setter runs, so callers must handle null for any contact channel
 * that was not filled in. The class is final and has only the implicit no-argument constructor, so
 * an instance is created empty and filled field by field.
 */
package cn.belreren.etao.bean.mine;

/**
 * 专属客服信息
 */
public final class ServiceBean {
    private String serviceId;
    private String serviceCode;
    private String serviceName;
    private String serviceEmail;
    private String servicePhone;
    private String serviceMobile;
    private String serviceWechat;
    private String qq;
    /**
     * Both image fields (wechatQRUrl and avatarUrl) are kept as plain strings; nothing here checks
     * their format.
     */
    private String wechatQRUrl;
    private String avatarUrl;
    /**
     * Stored next to the service fields; no link between this id and serviceId is enforced here.
     */
    private String userId;

    public final String getAvatarUrl() {
        return avatarUrl;
    }

    public final String getQq() {
        return qq;
    }

    public final String getServiceCode() {
        return serviceCode;
    }

    public final String getServiceEmail() {
        return serviceEmail;
    }

    public final String getServiceId() {
        return serviceId;
    }

    public final String getServiceMobile() {
        return serviceMobile;
    }

    public final String getServiceName() {
        return serviceName;
    }

    public final String getServicePhone() {
        return servicePhone;
    }

    public final String getServiceWechat() {
        return serviceWechat;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getWechatQRUrl() {
        return wechatQRUrl;
    }

    /**
     * Setters overwrite the previous value unconditionally, including with null or an empty
     * string.
     */
    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final void setQq(String qq) {
        this.qq = qq;
    }

    public final void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public final void setServiceEmail(String serviceEmail) {
        this.serviceEmail = serviceEmail;
    }

    public final void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public final void setServiceMobile(String serviceMobile) {
        this.serviceMobile = serviceMobile;
    }

    public final void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public final void setServicePhone(String servicePhone) {
        this.servicePhone = servicePhone;
    }

    public final void setServiceWechat(String serviceWechat) {
        this.serviceWechat = serviceWechat;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setWechatQRUrl(String wechatQRUrl) {
        this.wechatQRUrl = wechatQRUrl;
    }
}
