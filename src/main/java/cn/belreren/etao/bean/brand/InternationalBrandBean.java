/*
 * A mutable holder for one brand's id, logo, name, shop image and product list. Each field is read
 * and written only through its getter and setter, with no checks.
 */
package cn.belreren.etao.bean.brand;

import cn.belreren.etao.bean.product.FilterProduct;

import java.util.ArrayList;

public final class InternationalBrandBean {
    private String brandId;
    private String brandLogo;
    private String brandName;
    private String eshopImage;


    public final String getBrandId() {
        return this.brandId;
    }

    public final void setBrandId(String str) {
        this.brandId = str;
    }

    public final String getBrandLogo() {
        return this.brandLogo;
    }

    public final void setBrandLogo(String str) {
        this.brandLogo = str;
    }

    public final String getBrandName() {
        return this.brandName;
    }

    public final void setBrandName(String str) {
        this.brandName = str;
    }

    public final String getEshopImage() {
        return this.eshopImage;
    }

    public final void setEshopImage(String str) {
        this.eshopImage = str;
    }

    /**
     * The concrete ArrayList type is part of the public API. getProducts returns this same
     * instance, or null before setProducts is called.
     */
    private ArrayList<FilterProduct> products;

    public final ArrayList<FilterProduct> getProducts() {
        return this.products;
    }

    public final void setProducts(ArrayList<FilterProduct> arrayList) {
        this.products = arrayList;
    }
}
