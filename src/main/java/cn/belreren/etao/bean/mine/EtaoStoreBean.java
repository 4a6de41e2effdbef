/*
 * Holds a store's domain name, mall id, store id and store name as plain text.
 */
package cn.belreren.etao.bean.mine;

/**
 * The class is left open so that EtaoDevice can extend it. Every accessor is final, so subclasses
 * inherit these fields but cannot change how they are read or written.
 */
public class EtaoStoreBean {
    private String domainName;
    private String etaomallId;
    private String storeId;
    private String storeName;

    public final String getDomainName() {
        return domainName;
    }

    public final void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public final String getEtaomallId() {
        return etaomallId;
    }

    public final void setEtaomallId(String etaomallId) {
        this.etaomallId = etaomallId;
    }

    public final String getStoreId() {
        return storeId;
    }

    public final void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public final String getStoreName() {
        return storeName;
    }

    public final void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
