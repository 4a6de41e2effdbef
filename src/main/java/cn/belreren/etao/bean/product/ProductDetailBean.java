/*
 * Aggregates the data for one product page: the main product, the seller and its contact entries,
 * a tip object for non-VIP users, pre-sale terms, two kinds of coupon labels and two further lists
 * of ProductDetail items. It extends MyTrackSuper and adds only private fields with final getters
 * and setters that store and return references unchanged. Static nested classes model the coupon
 * labels and the seller, whose InfoBean in turn holds a list of CservicesBean entries.
 */
package cn.belreren.etao.bean.product;

import cn.belreren.etao.bean.mine.MyTrackSuper;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetailBean extends MyTrackSuper {

  /**
   * This is null until setProductInfo is called, and getProductInfo returns it with no fallback.
   */
  private ProductDetail productInfo;
  private SellerInfoBean sellerInfo;
  /**
   * notVipAdv and preSaleInfo have getters but no setter, and no code in this class assigns them,
   * so the class's own code leaves them null.
   */
  private VipTipData notVipAdv;
  /**
   * This is a primitive int, so getUserType returns 0 when it was never set.
   */
  private int userType;
  private PreSaleInfo preSaleInfo;

  /**
   * couponLabels holds plain label strings, while newCouponLabels holds structured entries with an
   * id, a type, a description and a taken flag; the class does not keep the two lists in step.
   */
  private List<String> couponLabels;
  private ArrayList<NewCouponLabelsBean> newCouponLabels;
  /**
   * Both lists reuse ProductDetail, the same type as productInfo, and their setters keep the
   * passed ArrayList itself, so callers share it with this bean.
   */
  private ArrayList<ProductDetail> serailProducts;
  private ArrayList<ProductDetail> samplePackItems;

  public final List<String> getCouponLabels() {
    return this.couponLabels;
  }

  public final ArrayList<NewCouponLabelsBean> getNewCouponLabels() {
    return this.newCouponLabels;
  }

  public final VipTipData getNotVipAdv() {
    return this.notVipAdv;
  }

  public final PreSaleInfo getPreSaleInfo() {
    return this.preSaleInfo;
  }

  public final ProductDetail getProductInfo() {
    return this.productInfo;
  }

  public final ArrayList<ProductDetail> getSamplePackItems() {
    return this.samplePackItems;
  }

  public final SellerInfoBean getSellerInfo() {
    return this.sellerInfo;
  }

  public final ArrayList<ProductDetail> getSerailProducts() {
    return this.serailProducts;
  }

  public final int getUserType() {
    return this.userType;
  }

  public final void setCouponLabels(List<String> couponLabels) {
    this.couponLabels = couponLabels;
  }

  public final void setNewCouponLabels(ArrayList<NewCouponLabelsBean> newCouponLabels) {
    this.newCouponLabels = newCouponLabels;
  }

  public final void setProductInfo(ProductDetail productInfo) {
    this.productInfo = productInfo;
  }

  public final void setSamplePackItems(ArrayList<ProductDetail> samplePackItems) {
    this.samplePackItems = samplePackItems;
  }

  public final void setSellerInfo(SellerInfoBean sellerInfo) {
    this.sellerInfo = sellerInfo;
  }

  public final void setSerailProducts(ArrayList<ProductDetail> serailProducts) {
    this.serailProducts = serailProducts;
  }

  public final void setUserType(int userType) {
    this.userType = userType;
  }

  /**
   * It is static nested, so it can be built without a ProductDetailBean, and field initializers
   * give each new instance type 1 and took false before any setter runs.
   */
  public static final class NewCouponLabelsBean {
    private String id;
    private Integer type = 1;
    private String discountDesc;
    /**
     * This is a boxed Boolean, so setTook(null) is accepted and getTook then returns null;
     * unboxing that in a condition throws NullPointerException.
     */
    private Boolean took = false;

    public final String getId() {
      return this.id;
    }

    public final void setId(String id) {
      this.id = id;
    }

    public final String getDiscountDesc() {
      return this.discountDesc;
    }

    public final void setDiscountDesc(String discountDesc) {
      this.discountDesc = discountDesc;
    }

    public final Boolean getTook() {
      return took;
    }

    public final void setTook(Boolean took) {
      this.took = took;
    }

    /**
     * 1 = platform
     * 2 = upper
     * 3 = bottom
     */
    public final Integer getType() {
      // Returns the boxed field as is, so the result is null if setType(null) was called and
      // otherwise 1 unless changed.
      return type;
    }

    /**
     * 1 = platform
     * 2 = upper
     * 3 = bottom
     */
    public final void setType(Integer type) {
      // There is no range check, so values outside the three listed codes are stored unchanged.
      this.type = type;
    }
  }

  /**
   * Wraps the seller's InfoBean together with a type string, and both start as null.
   */
  public static final class SellerInfoBean {
    private InfoBean info;
    private String type;

    public final InfoBean getInfo() {
      return this.info;
    }

    public final void setInfo(InfoBean info) {
      this.info = info;
    }

    public final String getType() {
      return this.type;
    }

    public final void setType(String type) {
      this.type = type;
    }

    public static final class InfoBean {
      private String company;
      /**
       * This is a boxed Integer, so it is null rather than 0 when never set.
       */
      private Integer brandCollected;
      private String qq;
      private String fax;
      private String salesPhone;
      private String salerLogo;
      private String salerName;
      private String contactPhone;
      private String companyAddress;
      /**
       * Each CservicesBean entry describes one service contact; the list may be null or empty, and
       * the setter keeps the caller's list.
       */
      private List<CservicesBean> cservices;

      public final String getCompany() {
        return this.company;
      }

      public final void setCompany(String company) {
        this.company = company;
      }

      public final Integer getBrandCollected() {
        return this.brandCollected;
      }

      public final void setBrandCollected(Integer brandCollected) {
        this.brandCollected = brandCollected;
      }

      public final String getQq() {
        return this.qq;
      }

      public final void setQq(String qq) {
        this.qq = qq;
      }

      public final String getFax() {
        return this.fax;
      }

      public final void setFax(String fax) {
        this.fax = fax;
      }

      public final String getSalesPhone() {
        return this.salesPhone;
      }

      public final void setSalesPhone(String salesPhone) {
        this.salesPhone = salesPhone;
      }

      public final String getSalerLogo() {
        return this.salerLogo;
      }

      public final void setSalerLogo(String salerLogo) {
        this.salerLogo = salerLogo;
      }

      public final String getSalerName() {
        return this.salerName;
      }

      public final void setSalerName(String salerName) {
        this.salerName = salerName;
      }

      public final String getContactPhone() {
        return this.contactPhone;
      }

      public final void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
      }

      public final String getCompanyAddress() {
        return this.companyAddress;
      }

      public final void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
      }

      public final List<CservicesBean> getCservices() {
        return this.cservices;
      }

      public final void setCservices(List<CservicesBean> cservices) {
        this.cservices = cservices;
      }

      /**
       * Holds six strings for one service contact, each stored and returned as given with no
       * format checks.
       */
      public static final class CservicesBean {
        private String serviceConcatPhone;
        private String serviceWechat;
        private String serviceName;
        private String wechatQRUrl;
        private String serviceQQ;
        private String serviceSalesMobile;

        public final String getServiceConcatPhone() {
          return this.serviceConcatPhone;
        }

        public final void setServiceConcatPhone(String serviceConcatPhone) {
          this.serviceConcatPhone = serviceConcatPhone;
        }

        public final String getServiceWechat() {
          return this.serviceWechat;
        }

        public final void setServiceWechat(String serviceWechat) {
          this.serviceWechat = serviceWechat;
        }

        public final String getServiceName() {
          return this.serviceName;
        }

        public final void setServiceName(String serviceName) {
          this.serviceName = serviceName;
        }

        public final String getWechatQRUrl() {
          return this.wechatQRUrl;
        }

        public final void setWechatQRUrl(String wechatQRUrl) {
          this.wechatQRUrl = wechatQRUrl;
        }

        public final String getServiceQQ() {
          return this.serviceQQ;
        }

        public final void setServiceQQ(String serviceQQ) {
          this.serviceQQ = serviceQQ;
        }

        public final String getServiceSalesMobile() {
          return this.serviceSalesMobile;
        }

        /**
         * As with every setter in these nested classes, this overwrites the previous value
         * silently and accepts null.
         */
        public final void setServiceSalesMobile(String serviceSalesMobile) {
          this.serviceSalesMobile = serviceSalesMobile;
        }
      }
    }
  }
}
