/*
 * A holder for eight string fields used to bind an account: app key, names and ids, a code, a
 * remark, a store id and a uid. Each setter stores its value as given, with no null, empty or
 * format check. All fields start as null.
 */
package cn.belreren.etao.bean.home;

public final class BindEtaoBean {
    private String appkey;

    public final String getAppkey() {
        return appkey;
    }

    public final void setAppkey(String str) {
        appkey = str;
    }

    private String etaobaoName;

    public final String getEtaobaoName() {
        return etaobaoName;
    }

    public final void setEtaobaoName(String str) {
        etaobaoName = str;
    }

    /**
     * etaobaoid and etaomallId are separate fields, and nothing keeps the two consistent with each
     * other.
     */
    private String etaobaoid;

    public final String getEtaobaoid() {
        return etaobaoid;
    }

    public final void setEtaobaoid(String str) {
        etaobaoid = str;
    }

    private String etaomallId;

    public final String getEtaomallId() {
        return etaomallId;
    }

    public final void setEtaomallId(String str) {
        etaomallId = str;
    }

    /**
     * The setter accepts any string. Any check on this code has to happen where it is used.
     */
    private String etbCode;

    public final String getEtbCode() {
        return etbCode;
    }

    public final void setEtbCode(String str) {
        etbCode = str;
    }

    private String remark;

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String str) {
        remark = str;
    }

    private String storeId;

    public final String getStoreId() {
        return storeId;
    }

    public final void setStoreId(String str) {
        storeId = str;
    }

    private String uid;

    public final String getUid() {
        return uid;
    }

    public final void setUid(String str) {
        uid = str;
    }
}
