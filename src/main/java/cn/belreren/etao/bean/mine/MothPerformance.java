/*
 * Holds one month's summary. The goal and actual totals are stored as nullable Doubles and
 * returned as two-decimal text, or as an empty string when null. The daily rows are held as a list
 * of DataBean.
 */
package cn.belreren.etao.bean.mine;

import java.util.List;

public class MothPerformance {
    private String month;
    private String year;
    private Double sumMoney;
    private Double goalMoney;
    /**
     * This resolves to the top-level DataBean of this package, not to the nested class in
     * Annualperformance. Each row formats its own total.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getGoalMoney() {
        if (null == goalMoney)
            return "";
        return String.format("%.2f", goalMoney);
    }

    public String getMonth() {
        return month;
    }

    public String getSumMoney() {
        if (null == sumMoney)
            return "";
        return String.format("%.2f", sumMoney);
    }

    public String getYear() {
        return year;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setGoalMoney(Double goalMoney) {
        this.goalMoney = goalMoney;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setSumMoney(Double sumMoney) {
        this.sumMoney = sumMoney;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
