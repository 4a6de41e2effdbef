/*
 * Holds three strings for one product: an image, a name and a subscript image URL. All three start
 * null, and the setters store values unchecked, so callers must handle null before loading an
 * image or showing text.
 */
package cn.belreren.etao.bean.order;

public final class ProductCheckBean {
    private String productImg;
    private String productName;
    private String subScriptImgUrl;

    public final String getProductImg() {
        return this.productImg;
    }

    public final String getProductName() {
        return this.productName;
    }

    public final String getSubScriptImgUrl() {
        return this.subScriptImgUrl;
    }

    public final void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public final void setProductName(String productName) {
        this.productName = productName;
    }

    public final void setSubScriptImgUrl(String subScriptImgUrl) {
        this.subScriptImgUrl = subScriptImgUrl;
    }


}
