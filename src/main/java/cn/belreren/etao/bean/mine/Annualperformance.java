/*
 * Holds one year's totals and a per-month breakdown. Each amount is stored as a nullable Double
 * but read back as display text. Each money getter returns an empty string for null and otherwise
 * formats the value with two decimals, so callers never see the raw number.
 */
package cn.belreren.etao.bean.mine;

import java.util.List;

public class Annualperformance {

    /**
     * The setters take a Double while the getters return a String, so a value cannot be
     * round-tripped through this class without parsing it back.
     */
    private Double sumYearMoney;
    private Double goalYearMoney;
    private String year;
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * For example, a stored 1234.5 comes back as "1234.50" and a stored null as "". Because
     * String.format uses the default locale, the decimal mark may differ between devices.
     */
    public String getGoalYearMoney() {
        if (null == goalYearMoney)
            return "";
        return String.format("%.2f", goalYearMoney);
    }

    public String getSumYearMoney() {
        if (null == sumYearMoney)
            return "";
        return String.format("%.2f", sumYearMoney);
    }

    public String getYear() {
        return year;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setGoalYearMoney(Double goalYearMoney) {
        this.goalYearMoney = goalYearMoney;
    }

    public void setSumYearMoney(Double sumYearMoney) {
        this.sumYearMoney = sumYearMoney;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Pairs a month label with that month's goal and actual amounts.
     */
    public static class DatasBean {
        private DataBean data;
        private String month;

        public DataBean getData() {
            return data;
        }

        public String getMonth() {
            return month;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        /**
         * This nested class is separate from the top-level DataBean in the same package. It
         * formats both of its amounts the same way the outer getters do.
         */
        public static class DataBean {
            private Double goalMoney;
            private Double sumMoney;

            public String getGoalMoney() {
                if (null == goalMoney)
                    return "";
                return String.format("%.2f", goalMoney);
            }

            public String getSumMoney() {
                if (null == sumMoney)
                    return "";
                return String.format("%.2f", sumMoney);
            }

            public void setGoalMoney(Double goalMoney) {
                this.goalMoney = goalMoney;
            }

            public void setSumMoney(Double sumMoney) {
                this.sumMoney = sumMoney;
            }
        }
    }
}
