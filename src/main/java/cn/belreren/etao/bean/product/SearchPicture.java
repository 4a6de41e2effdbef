/*
 * Holds a result record, with an id string, an image string, a success flag and a list of product
 * entries, beside a list of category entries. The category list starts as an empty ArrayList while
 * the result starts null, so the two need different empty checks. A reader checks the result for
 * null and then its success flag before walking its product list. Every product field is stored as
 * given, with prices and sizes kept as strings.
 */
package cn.belreren.etao.bean.product;

import java.util.ArrayList;
import java.util.List;

public class SearchPicture {

    /**
     * Null until setResult is called.
     */
    private ResultBean result;
    /**
     * Starts as an empty ArrayList, so getCats returns an empty list rather than null until
     * setCats replaces it; setCats(null) makes it null again.
     */
    private List<CatsBean> cats = new ArrayList<>();

    public List<CatsBean> getCats() {
        return cats;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCats(List<CatsBean> cats) {
        this.cats = cats;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Two strings, cat and type, with nothing in this class linking them to any product entry.
     */
    public static class CatsBean {

        private String cat;
        private String type;

        public String getCat() {
            return cat;
        }

        public String getType() {
            return type;
        }

        public void setCat(String cat) {
            this.cat = cat;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * success is a plain boolean defaulting to false, so an unset result reads as unsuccessful;
     * the product list has no default and stays null even when success is set true.
     */
    public static class ResultBean {

        private String fid;
        private String img;
        private boolean success;
        /**
         * Unlike the other fields, the name starts with a capital P, while its accessors are
         * getProductPics and setProductPics.
         */
        private List<ProductPicsBean> ProductPics;

        public String getFid() {
            return fid;
        }

        public String getImg() {
            return img;
        }

        public List<ProductPicsBean> getProductPics() {
            return ProductPics;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * this. is required because the parameter ProductPics shadows the field of the same name;
         * without it the line would assign the parameter to itself.
         */
        public void setProductPics(List<ProductPicsBean> ProductPics) {
            this.ProductPics = ProductPics;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        /**
         * Prices and sizes are strings, so a value like "12.50" must be parsed before arithmetic;
         * productCount and productType are ints defaulting to 0.
         */
        public static class ProductPicsBean {

            private String brandName;
            private String height;
            private String length;
            private String mallSalePrice;
            private String path;
            private int productCount;
            private String productName;
            private String productNum;
            private String productPrice;
            private int productType;
            private String seqid;
            private String width;

            public String getBrandName() {
                return brandName;
            }

            public String getHeight() {
                return height;
            }

            public String getLength() {
                return length;
            }

            public String getMallSalePrice() {
                return mallSalePrice;
            }

            public String getPath() {
                return path;
            }

            public int getProductCount() {
                return productCount;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductNum() {
                return productNum;
            }

            public String getProductPrice() {
                return productPrice;
            }

            public int getProductType() {
                return productType;
            }

            public String getSeqid() {
                return seqid;
            }

            public String getWidth() {
                return width;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public void setMallSalePrice(String mallSalePrice) {
                this.mallSalePrice = mallSalePrice;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setProductCount(int productCount) {
                this.productCount = productCount;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductNum(String productNum) {
                this.productNum = productNum;
            }

            public void setProductPrice(String productPrice) {
                this.productPrice = productPrice;
            }

            public void setProductType(int productType) {
                this.productType = productType;
            }

            public void setSeqid(String seqid) {
                this.seqid = seqid;
            }

            public void setWidth(String width) {
                this.width = width;
            }
        }
    }
}
