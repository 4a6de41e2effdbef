/*
 * Holds a short transaction record: an id, a name, an amount and a date, each a String with a
 * plain getter and setter and null until set. Unlike TransactionDetail it carries no balance,
 * order code or type.
 */
package cn.belreren.etao.bean.mine;

/**
 * 交易记录
 */
public final class TranscationRecord {
    private String recordId;
    private String name;
    private String money;
    private String addDate;

    public final String getAddDate() {
        return addDate;
    }

    public final String getMoney() {
        return money;
    }

    public final String getName() {
        return name;
    }

    public final String getRecordId() {
        return recordId;
    }

    public final void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public final void setMoney(String money) {
        this.money = money;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
