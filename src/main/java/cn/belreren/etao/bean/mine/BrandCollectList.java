package cn.belreren.etao.bean.mine;

import cn.belreren.etao.bean.purchase.EtaoProduct;

import java.util.ArrayList;

/**
 * Groups one brand's logo, name and identifier with the products collected under it.
 */
public final class BrandCollectList {
    private String brandLogo;
    private String brandName;
    private String brandId;
    /**
     * This is a null until it is set. The setter keeps the caller's list itself rather than a
     * copy, so the caller and this object share it.
     */
    private ArrayList<EtaoProduct> products;

    public final String getBrandLogo() {
        return brandLogo;
    }

    public final void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public final String getBrandName() {
        return brandName;
    }

    public final void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public final String getBrandId() {
        return brandId;
    }

    public final void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public final ArrayList<EtaoProduct> getProducts() {
        return products;
    }

    public final void setProducts(ArrayList<EtaoProduct> products) {
        this.products = products;
    }
}
