/*
 * Describes a product for ordering: brand, names, descriptive labels, dimensions, stock counts,
 * images and prices, plus a list of similar products of the same type. Most members are plain
 * getters and setters, but the two price getters turn the stored Double into text: a null price
 * becomes an empty string and any other value is formatted with two decimals. So
 * setDealerPurchasePrice and setProductPrice take a Double while their getters return a String,
 * and a caller cannot read the number back through this class.
 */
package cn.belreren.etao.bean.order;

import java.util.List;

/**
 * 商品
 */
public class BuyProduct {
    private String brandCode;
    private String brandName;
    /**
     * Both prices are boxed Doubles, so an absent price stays null rather than 0.0; the getters
     * rely on that null to return an empty string.
     */
    private Double dealerPurchasePrice;
    private String description;
    private String logoPath;
    private String productType;
    private Double productPrice;
    private String productNum;
    /**
     * The int quantity fields productStock, stock and virtualQty are kept independently; none is
     * derived from another here.
     */
    private int productStock;
    private String productSeries;
    private String productName;
    private String path;
    private String seqid;
    private String illuminantNum;
    private int stock;
    private int temperature;
    private String style;
    private String applicableRegion;
    private String specHeight;
    private String specLength;
    private String specWidth;
    private String imgPath;
    private String favoriteId;
    /**
     * Holds further BuyProduct objects, so a product can nest similar products that nest their
     * own; the list may be null.
     */
    private List<BuyProduct> similarProduct;
    private String styleLabel;
    private String bodyColorLabel;
    private String madeLabel;
    private String marketingLabel;
    private int virtualQty;
    /**
     * Boxed Integer, unlike the int fields above, so it is null when unset.
     */
    private Integer ezgStatus;


    public String getApplicableRegion() {
        return applicableRegion;
    }

    public String getBodyColorLabel() {
        return bodyColorLabel;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getDealerPurchasePrice() {
        // Checked first because String.format would print the text null for a null argument
        // instead of a number.
        if(dealerPurchasePrice == null) return "";
        // Rounds to two decimal places in the default locale: 12.5 becomes "12.50" and 7.0 becomes
        // "7.00", and a locale with a comma decimal separator prints a comma.
        return String.format("%.2f",dealerPurchasePrice);
    }

    public String getDescription() {
        return description;
    }

    public Integer getEzgStatus() {
        return ezgStatus;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public String getIlluminantNum() {
        return illuminantNum;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getMadeLabel() {
        return madeLabel;
    }

    public String getMarketingLabel() {
        return marketingLabel;
    }

    public String getPath() {
        return path;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNum() {
        return productNum;
    }

    /**
     * Same conversion as getDealerPurchasePrice: null gives an empty string, otherwise two-decimal
     * text.
     */
    public String getProductPrice() {
        if(productPrice == null) return "";
        return String.format("%.2f",productPrice);
    }

    public String getProductSeries() {
        return productSeries;
    }

    public int getProductStock() {
        return productStock;
    }

    public String getProductType() {
        return productType;
    }

    public String getSeqid() {
        return seqid;
    }

    /**
     * Returns the stored list reference, which may be null; check it before iterating.
     */
    public List<BuyProduct> getSimilarProduct() {
        return similarProduct;
    }

    public String getSpecHeight() {
        return specHeight;
    }

    public String getSpecLength() {
        return specLength;
    }

    public String getSpecWidth() {
        return specWidth;
    }

    public int getStock() {
        return stock;
    }

    public String getStyle() {
        return style;
    }

    public String getStyleLabel() {
        return styleLabel;
    }

    public int getTemperature() {
        return temperature;
    }

    public int getVirtualQty() {
        return virtualQty;
    }

    public void setApplicableRegion(String applicableRegion) {
        this.applicableRegion = applicableRegion;
    }

    public void setBodyColorLabel(String bodyColorLabel) {
        this.bodyColorLabel = bodyColorLabel;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Stores the raw Double; formatting happens only in the getter, so the stored value keeps full
     * precision.
     */
    public void setDealerPurchasePrice(Double dealerPurchasePrice) {
        this.dealerPurchasePrice = dealerPurchasePrice;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEzgStatus(Integer ezgStatus) {
        this.ezgStatus = ezgStatus;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setIlluminantNum(String illuminantNum) {
        this.illuminantNum = illuminantNum;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setMadeLabel(String madeLabel) {
        this.madeLabel = madeLabel;
    }

    public void setMarketingLabel(String marketingLabel) {
        this.marketingLabel = marketingLabel;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNum(String productNum) {
        this.productNum = productNum;
    }

    /**
     * Stores the raw Double; the two-decimal text is produced only when getProductPrice is called.
     */
    public void setProductPrice(Double productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductSeries(String productSeries) {
        this.productSeries = productSeries;
    }

    public void setProductStock(int productStock) {
        this.productStock = productStock;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSeqid(String seqid) {
        this.seqid = seqid;
    }

    /**
     * Stores the reference as given, without copying.
     */
    public void setSimilarProduct(List<BuyProduct> similarProduct) {
        this.similarProduct = similarProduct;
    }

    public void setSpecHeight(String specHeight) {
        this.specHeight = specHeight;
    }

    public void setSpecLength(String specLength) {
        this.specLength = specLength;
    }

    public void setSpecWidth(String specWidth) {
        this.specWidth = specWidth;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setStyleLabel(String styleLabel) {
        this.styleLabel = styleLabel;
    }

    /**
     * Kept as an int, while size fields such as specHeight are Strings.
     */
    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setVirtualQty(int virtualQty) {
        this.virtualQty = virtualQty;
    }
}
