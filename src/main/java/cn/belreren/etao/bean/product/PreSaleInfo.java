/*
 * Groups a pre-sale flag, a pre-sale price, a front money amount and an ordered list of rule
 * entries, each pairing a time string with a description.
 */
package cn.belreren.etao.bean.product;

import java.util.ArrayList;

public final class PreSaleInfo {
    /**
     * It is read through isPreSale() and written through setPreSale(), so the bean property name
     * drops the is prefix; it starts false.
     */
    private boolean isPreSale;
    private double preSalePrice;

    /**
     * Like preSalePrice, this is a primitive double that reads 0.0 until set, so an unset value
     * cannot be told apart from zero.
     */
    private double frontMoney;
    private ArrayList<PreSaleRulesBean> preSaleRules;
    public final boolean isPreSale() {
        return this.isPreSale;
    }
    public final double getPreSalePrice() {
        return this.preSalePrice;
    }
    public final ArrayList<PreSaleRulesBean> getPreSaleRules() {
        return this.preSaleRules;
    }
    public final void setPreSale(boolean isPreSale) {
        this.isPreSale = isPreSale;
    }
    public final void setPreSalePrice(double preSalePrice) {
        this.preSalePrice = preSalePrice;
    }
    public final void setPreSaleRules(ArrayList<PreSaleRulesBean> preSaleRules) {
        this.preSaleRules = preSaleRules;
    }

    public final double getFrontMoney() {
        return frontMoney;
    }

    public final void setFrontMoney(double frontMoney) {
        this.frontMoney = frontMoney;
    }

    public static final class PreSaleRulesBean {
		private String time;
		private String desc;

		public final String getTime() {
			return this.time;
		}

		public final void setTime(String time) {
			this.time = time;
		}

		public final String getDesc() {
			return this.desc;
		}

		public final void setDesc(String desc) {
			this.desc = desc;
		}
	}
}
