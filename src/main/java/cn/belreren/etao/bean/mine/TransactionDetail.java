/*
 * Holds one line of an account's transaction history: date, amounts, order code, remark and type,
 * all kept as Strings through plain getters and setters. Nothing is parsed or checked, so amounts
 * and dates stay in whatever text form they were given.
 */
package cn.belreren.etao.bean.mine;

/**
 * 交易明细
 */
public final class TransactionDetail {
    private String addDate;
    private String balance;
    private String money;
    private String orderCode;
    private String remark;
    /**
     * Type is free text, so any mapping of its values to meanings happens outside this class.
     */
    private String type;

    public final String getAddDate() {
        return addDate;
    }

    public final String getBalance() {
        return balance;
    }

    public final String getMoney() {
        return money;
    }

    public final String getOrderCode() {
        return orderCode;
    }

    public final String getRemark() {
        return remark;
    }

    public final String getType() {
        return type;
    }

    public final void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public final void setBalance(String balance) {
        this.balance = balance;
    }

    public final void setMoney(String money) {
        this.money = money;
    }

    public final void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
