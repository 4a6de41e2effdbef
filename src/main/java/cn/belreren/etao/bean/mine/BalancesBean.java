/*
 * Holds one balance entry made up of an amount, a description, a card code and an expiry note, all
 * kept as text.
 */
package cn.belreren.etao.bean.mine;

public final class BalancesBean {
    /**
     * The amount is stored as text, so no rounding or formatting is applied here, unlike the
     * Double-backed performance classes.
     */
    private String money;
    private String description;
    private String cardCode;
    private String expiredDescription;

    public final String getMoney() {
        return money;
    }

    public final void setMoney(String money) {
        this.money = money;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getCardCode() {
        return cardCode;
    }

    public final void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public final String getExpiredDescription() {
        return expiredDescription;
    }

    public final void setExpiredDescription(String expiredDescription) {
        this.expiredDescription = expiredDescription;
    }
}
