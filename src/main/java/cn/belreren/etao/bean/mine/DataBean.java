/*
 * Pairs a days label with a product money total. The total is stored as a nullable Double and is
 * returned as text with two decimals, or as an empty string when null. For example, 99.999 comes
 * back as "100.00".
 */
package cn.belreren.etao.bean.mine;

public class DataBean {

    private Double productMoneyCount;
    private String days;

    public String getDays() {
        return days;
    }

    public String getProductMoneyCount() {
        if (null == productMoneyCount)
            return "";
        return String.format("%.2f", productMoneyCount);
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setProductMoneyCount(Double productMoneyCount) {
        this.productMoneyCount = productMoneyCount;
    }

}
