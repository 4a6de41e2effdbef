/*
 * Describes one coupon as text fields for its condition, expiry description, rights note, amount
 * and name, plus a search title and a list of key/value pairs. All accessors are final and store
 * or return values as given, so money stays a String and is never parsed here.
 */
package cn.belreren.etao.bean.product;

import java.util.List;

public final class CouponBean {
    private String condition;
    private String expireDescription;
    private String interpretationRights;
    private String money;
    private String name;
    private String searchTitle;
    /**
     * This is null until set, and setSearchPara keeps the caller's list reference, so later
     * changes to that list show through getSearchPara.
     */
    private List<SearchParaBean> searchPara;

    public final String getCondition() {
        return this.condition;
    }

    public final void setCondition(String condition) {
        this.condition = condition;
    }

    public final String getExpireDescription() {
        return this.expireDescription;
    }

    public final void setExpireDescription(String expireDescription) {
        this.expireDescription = expireDescription;
    }

    public final String getInterpretationRights() {
        return this.interpretationRights;
    }

    public final void setInterpretationRights(String interpretationRights) {
        this.interpretationRights = interpretationRights;
    }

    public final String getMoney() {
        return this.money;
    }

    public final void setMoney(String money) {
        this.money = money;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getSearchTitle() {
        return this.searchTitle;
    }

    public final void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }

    public final List<SearchParaBean> getSearchPara() {
        return this.searchPara;
    }

    public final void setSearchPara(List<SearchParaBean> searchPara) {
        this.searchPara = searchPara;
    }

    /**
     * As a static nested class it needs no enclosing CouponBean; each instance holds one key and
     * one value string, with no check for null or for duplicate keys across the list.
     */
    public static final class SearchParaBean {
        private String key;
        private String value;

        public final String getKey() {
            return this.key;
        }

        public final void setKey(String key) {
            this.key = key;
        }

        public final String getValue() {
            return this.value;
        }

        public final void setValue(String value) {
            this.value = value;
        }
    }
}
