/*
 * Holds one product's detail data as a tree of plain mutable records: the top object pairs a
 * product record and a seller record with an int user type and three untyped lists. The product
 * record carries price, stock, brand and size fields, one SKU group with its goods entries, and
 * lists of images and key/value properties. The seller record wraps one info record of contact
 * fields plus a list of service contacts. No method does more than read or write one field, so
 * values arrive only through setters, in any order, and nothing checks them. Unset numbers read as
 * zero and unset references as null, at every level.
 */
package cn.belreren.etao.bean.product;

import java.util.List;

/**
 * Each setter stores the reference it is handed and each getter hands back that same reference, so
 * a list obtained here and then modified changes what this object holds.
 */
public final class ProductDetailV2 {

    /**
     * Null until setProductInfo is called; callers reaching into nested fields must check it
     * first.
     */
    private ProductInfoBean productInfo;
    /**
     * Null until set, and independent of productInfo; nothing links the seller record to the
     * product record.
     */
    private SellerInfoBean sellerInfo;
    /**
     * A bare int code with no meaning assigned to any value in this code; it reads 0 when never
     * set.
     */
    private int userType;
    /**
     * Declared with a wildcard element type, so callers can read elements only as Object and
     * cannot add anything but null through this type; the next two lists behave the same way.
     */
    private List<?> couponLabels;
    private List<?> samplePackItems;
    private List<?> serailProducts;

    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfoBean productInfo) {
        this.productInfo = productInfo;
    }

    public SellerInfoBean getSellerInfo() {
        return sellerInfo;
    }

    public void setSellerInfo(SellerInfoBean sellerInfo) {
        this.sellerInfo = sellerInfo;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public List<?> getCouponLabels() {
        return couponLabels;
    }

    public void setCouponLabels(List<?> couponLabels) {
        this.couponLabels = couponLabels;
    }

    public List<?> getSamplePackItems() {
        return samplePackItems;
    }

    public void setSamplePackItems(List<?> samplePackItems) {
        this.samplePackItems = samplePackItems;
    }

    public List<?> getSerailProducts() {
        return serailProducts;
    }

    public void setSerailProducts(List<?> serailProducts) {
        this.serailProducts = serailProducts;
    }

    /**
     * Static nested, so it can be created and filled without a ProductDetailV2 instance; the outer
     * object reaches it only through productInfo.
     */
    public static final class ProductInfoBean {

        private double activePrice;
        private int activity;
        /**
         * Typed as Object, so whatever was set comes back as that same runtime type and callers
         * must check it with instanceof before using it; discountIcon, skuShowName and the
         * seller's salerLogo work the same way.
         */
        private Object activityIcon;
        private String brandCompany;
        private String brandId;
        private String brandName;
        /**
         * Flag-like values such as collected, activity and the is-prefixed fields are ints, not
         * booleans; nothing here says what nonzero means, so each caller must decide, and an unset
         * one reads 0.
         */
        private int collected;
        /**
         * Kept as text; nothing here parses it as a date.
         */
        private String deliveryDate;
        private Object discountIcon;
        private int discountStyle;
        private int eGoodsIsForMember;
        private int eGoodsUsableCoupon;
        /**
         * goodsId and productId are separate strings with no check that they agree.
         */
        private String goodsId;
        private int isPlatinum;
        private int isSamplePack;
        private int isSelfOperateGoods;
        private String mask;
        /**
         * No lower bound is enforced; zero or a negative number is stored as given.
         */
        private int minOrder;
        /**
         * Plain text, not derived from productNowQty or productOnSale, so the three can disagree.
         */
        private String outOfStockLabel;
        private String platinumIcon;
        private String platinumTips;
        /**
         * Dimensions are strings, so any unit or format text set here is kept as is and must be
         * parsed by whoever needs a number.
         */
        private String productDepth;
        private String productHeight;
        private String productId;
        private String productName;
        /**
         * An int with no check, so a negative quantity is stored as given.
         */
        private int productNowQty;
        private int productOnSale;
        private int productSaleType;
        private String productWidth;
        private String rebateLabel;
        /**
         * skuCustPrice and skuPrice are ints while activePrice, skuPurchasePrice and
         * skuSupplyPrice are doubles, so 19.9 fits activePrice but only whole numbers such as 19
         * or 20 fit these two.
         */
        private int skuCustPrice;
        /**
         * A single SkuListBean, not a list: one record with a key and a title whose own goods list
         * holds the entries.
         */
        private SkuListBean skuList;
        private int skuPrice;
        private double skuPurchasePrice;
        private Object skuShowName;
        private double skuSupplyPrice;
        private String subScriptImgUrl;
        /**
         * The four lists below start null; detailImages and mainImages are not ordered by anything
         * here, even though their elements carry a sort field.
         */
        private List<DetailImagesBean> detailImages;
        private List<GoodsPropertiesBean> goodsProperties;
        /**
         * MainImagesBean adds two int flags that DetailImagesBean lacks.
         */
        private List<MainImagesBean> mainImages;
        /**
         * Reuses GoodsPropertiesBean, so SKU properties and goods properties share one shape of
         * key, name, status and value.
         */
        private List<GoodsPropertiesBean> skuProperties;

        public double getActivePrice() {
            return activePrice;
        }

        public void setActivePrice(double activePrice) {
            this.activePrice = activePrice;
        }

        public int getActivity() {
            return activity;
        }

        public void setActivity(int activity) {
            this.activity = activity;
        }

        public Object getActivityIcon() {
            return activityIcon;
        }

        public void setActivityIcon(Object activityIcon) {
            this.activityIcon = activityIcon;
        }

        public String getBrandCompany() {
            return brandCompany;
        }

        public void setBrandCompany(String brandCompany) {
            this.brandCompany = brandCompany;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getCollected() {
            return collected;
        }

        public void setCollected(int collected) {
            this.collected = collected;
        }

        public String getDeliveryDate() {
            return deliveryDate;
        }

        public void setDeliveryDate(String deliveryDate) {
            this.deliveryDate = deliveryDate;
        }

        public Object getDiscountIcon() {
            return discountIcon;
        }

        public void setDiscountIcon(Object discountIcon) {
            this.discountIcon = discountIcon;
        }

        public int getDiscountStyle() {
            return discountStyle;
        }

        public void setDiscountStyle(int discountStyle) {
            this.discountStyle = discountStyle;
        }

        public int getEGoodsIsForMember() {
            return eGoodsIsForMember;
        }

        public void setEGoodsIsForMember(int eGoodsIsForMember) {
            this.eGoodsIsForMember = eGoodsIsForMember;
        }

        public int getEGoodsUsableCoupon() {
            return eGoodsUsableCoupon;
        }

        public void setEGoodsUsableCoupon(int eGoodsUsableCoupon) {
            this.eGoodsUsableCoupon = eGoodsUsableCoupon;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        /**
         * Returns the raw int despite the is prefix, so compare it against a value rather than
         * using it as a condition; isSamplePack and isSelfOperateGoods behave the same way.
         */
        public int isPlatinum() {
            return isPlatinum;
        }

        public void setPlatinum(int platinum) {
            // Assigns without this. because the parameter is named platinum, not isPlatinum; if
            // the parameter took the field's name this line would assign it to itself.
            // setSamplePack and setSelfOperateGoods rely on the same difference.
            isPlatinum = platinum;
        }

        public int isSamplePack() {
            return isSamplePack;
        }

        public void setSamplePack(int samplePack) {
            isSamplePack = samplePack;
        }

        public int isSelfOperateGoods() {
            return isSelfOperateGoods;
        }

        public void setSelfOperateGoods(int selfOperateGoods) {
            isSelfOperateGoods = selfOperateGoods;
        }

        public String getMask() {
            return mask;
        }

        public void setMask(String mask) {
            this.mask = mask;
        }

        public int getMinOrder() {
            return minOrder;
        }

        public void setMinOrder(int minOrder) {
            this.minOrder = minOrder;
        }

        public String getOutOfStockLabel() {
            return outOfStockLabel;
        }

        public void setOutOfStockLabel(String outOfStockLabel) {
            this.outOfStockLabel = outOfStockLabel;
        }

        public String getPlatinumIcon() {
            return platinumIcon;
        }

        public void setPlatinumIcon(String platinumIcon) {
            this.platinumIcon = platinumIcon;
        }

        public String getPlatinumTips() {
            return platinumTips;
        }

        public void setPlatinumTips(String platinumTips) {
            this.platinumTips = platinumTips;
        }

        public String getProductDepth() {
            return productDepth;
        }

        public void setProductDepth(String productDepth) {
            this.productDepth = productDepth;
        }

        public String getProductHeight() {
            return productHeight;
        }

        public void setProductHeight(String productHeight) {
            this.productHeight = productHeight;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getProductNowQty() {
            return productNowQty;
        }

        public void setProductNowQty(int productNowQty) {
            this.productNowQty = productNowQty;
        }

        public int getProductOnSale() {
            return productOnSale;
        }

        public void setProductOnSale(int productOnSale) {
            this.productOnSale = productOnSale;
        }

        public int getProductSaleType() {
            return productSaleType;
        }

        public void setProductSaleType(int productSaleType) {
            this.productSaleType = productSaleType;
        }

        public String getProductWidth() {
            return productWidth;
        }

        public void setProductWidth(String productWidth) {
            this.productWidth = productWidth;
        }

        public String getRebateLabel() {
            return rebateLabel;
        }

        public void setRebateLabel(String rebateLabel) {
            this.rebateLabel = rebateLabel;
        }

        public int getSkuCustPrice() {
            return skuCustPrice;
        }

        public void setSkuCustPrice(int skuCustPrice) {
            this.skuCustPrice = skuCustPrice;
        }

        public SkuListBean getSkuList() {
            return skuList;
        }

        public void setSkuList(SkuListBean skuList) {
            this.skuList = skuList;
        }

        public int getSkuPrice() {
            return skuPrice;
        }

        public void setSkuPrice(int skuPrice) {
            this.skuPrice = skuPrice;
        }

        public double getSkuPurchasePrice() {
            return skuPurchasePrice;
        }

        public void setSkuPurchasePrice(double skuPurchasePrice) {
            this.skuPurchasePrice = skuPurchasePrice;
        }

        public Object getSkuShowName() {
            return skuShowName;
        }

        public void setSkuShowName(Object skuShowName) {
            this.skuShowName = skuShowName;
        }

        public double getSkuSupplyPrice() {
            return skuSupplyPrice;
        }

        public void setSkuSupplyPrice(double skuSupplyPrice) {
            this.skuSupplyPrice = skuSupplyPrice;
        }

        public String getSubScriptImgUrl() {
            return subScriptImgUrl;
        }

        public void setSubScriptImgUrl(String subScriptImgUrl) {
            this.subScriptImgUrl = subScriptImgUrl;
        }

        public List<DetailImagesBean> getDetailImages() {
            return detailImages;
        }

        public void setDetailImages(List<DetailImagesBean> detailImages) {
            this.detailImages = detailImages;
        }

        public List<GoodsPropertiesBean> getGoodsProperties() {
            return goodsProperties;
        }

        public void setGoodsProperties(List<GoodsPropertiesBean> goodsProperties) {
            this.goodsProperties = goodsProperties;
        }

        public List<MainImagesBean> getMainImages() {
            return mainImages;
        }

        public void setMainImages(List<MainImagesBean> mainImages) {
            this.mainImages = mainImages;
        }

        public List<GoodsPropertiesBean> getSkuProperties() {
            return skuProperties;
        }

        public void setSkuProperties(List<GoodsPropertiesBean> skuProperties) {
            this.skuProperties = skuProperties;
        }

        /**
         * Holds a key, a title and a list of GoodsBean entries; nothing here ties the entries to
         * the key or checks the list.
         */
        public static final class SkuListBean {

            private String key;
            /**
             * Null until set; an empty list leaves the group with no entries.
             */
            private List<GoodsBean> goods;
            private String title;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Each entry carries int enable and isDefault fields plus image, skuId and value
             * strings; nothing keeps at most one entry marked default, so a list may have none or
             * several.
             */
            public static final class GoodsBean {

                private int enable;
                private String image;
                private int isDefault;
                /**
                 * Free text; duplicate skuIds within one goods list are not prevented.
                 */
                private String skuId;
                private String value;

                public int getEnable() {
                    return enable;
                }

                public void setEnable(int enable) {
                    this.enable = enable;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                /**
                 * Returns the stored int, 0 when unset, despite the is prefix.
                 */
                public int isDefault() {
                    return isDefault;
                }

                /**
                 * The parameter is aDefault because default is a reserved word in Java and cannot
                 * name a variable; the field is assigned without this. since the names differ.
                 */
                public void setDefault(int aDefault) {
                    isDefault = aDefault;
                }

                public String getSkuId() {
                    return skuId;
                }

                public void setSkuId(String skuId) {
                    this.skuId = skuId;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }

        /**
         * A path plus an int sort key; ordering by sort is up to the caller, and equal sort values
         * are not prevented.
         */
        public static final class DetailImagesBean {

            private String path;
            private int sort;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }

        /**
         * Shared by goodsProperties and skuProperties; key and name are separate strings, and
         * status is an int whose values are not interpreted here.
         */
        public static final class GoodsPropertiesBean {

            private String key;
            private String name;
            private int status;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Like DetailImagesBean, but with two int flags whose getters carry the is prefix while
         * returning int.
         */
        public static final class MainImagesBean {

            /**
             * Both default to 0 and no value is checked; setBaseImage and setShow assign them
             * without this. because their parameter names differ.
             */
            private int isBaseImage;
            private int isShow;
            private String path;
            private int sort;

            /**
             * Returns the raw int; a caller wanting one base image must scan the list itself, and
             * several entries may carry the same value.
             */
            public int isBaseImage() {
                return isBaseImage;
            }

            public void setBaseImage(int baseImage) {
                isBaseImage = baseImage;
            }

            public int isShow() {
                return isShow;
            }

            public void setShow(int show) {
                isShow = show;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }
        }
    }

    /**
     * Wraps one InfoBean with a type string; info stays null until set, so getInfo().getCompany()
     * on an unfilled record throws NullPointerException.
     */
    public static final class SellerInfoBean {

        private InfoBean info;
        /**
         * A plain string on the wrapper, separate from the contact fields inside info.
         */
        private String type;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public static final class InfoBean {

            /**
             * An int, like the product's collected field, with no meaning assigned here.
             */
            private int brandCollected;
            /**
             * The contact fields below are unvalidated strings; phone and address text is stored
             * exactly as set, including null or empty.
             */
            private String company;
            private String companyAddress;
            private String contactPhone;
            private String fax;
            private String qq;
            /**
             * Held as Object rather than String, unlike the fields around it, so its runtime type
             * depends on what was set.
             */
            private Object salerLogo;
            private String salerName;
            private String salesPhone;
            private String storeAddress;
            private String storeName;
            private String userAddress;
            private String userPhone;
            /**
             * Null until set; an empty list and a null list are different states, and callers need
             * to handle both.
             */
            private List<CservicesBean> cservices;

            public int getBrandCollected() {
                return brandCollected;
            }

            public void setBrandCollected(int brandCollected) {
                this.brandCollected = brandCollected;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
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
                return fax;
            }

            public void setFax(String fax) {
                this.fax = fax;
            }

            public String getQq() {
                return qq;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public Object getSalerLogo() {
                return salerLogo;
            }

            public void setSalerLogo(Object salerLogo) {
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

            public String getUserAddress() {
                return userAddress;
            }

            public void setUserAddress(String userAddress) {
                this.userAddress = userAddress;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }

            public List<CservicesBean> getCservices() {
                return cservices;
            }

            public void setCservices(List<CservicesBean> cservices) {
                this.cservices = cservices;
            }

            /**
             * One service contact; every field but wechatQRUrl is a String.
             */
            public static final class CservicesBean {

                private String serviceConcatPhone;
                private String serviceName;
                private String serviceQQ;
                private String serviceSalesMobile;
                private String serviceWechat;
                /**
                 * Object-typed like salerLogo, so callers check its type before treating it as
                 * text.
                 */
                private Object wechatQRUrl;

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

                public Object getWechatQRUrl() {
                    return wechatQRUrl;
                }

                public void setWechatQRUrl(Object wechatQRUrl) {
                    this.wechatQRUrl = wechatQRUrl;
                }
            }
        }
    }
}
