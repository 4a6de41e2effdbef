/*
 * Holds a platinum card holder's profile and card data: an avatar, a name, a mark, a rights image,
 * two ListBean links, a card code and type, an expiry note and two lists of BalancesBean.
 */
package cn.belreren.etao.bean.mine;

import cn.belreren.etao.bean.home.ListBean;

import java.util.List;

public final class PlatinumCardUser {
    private String avatarUrl;
    private String userName;
    private String platinumMark;
    private String rightsImage;
    /**
     * rightsList and rightsRuleLink are each a single ListBean rather than a list.
     */
    private ListBean rightsList;
    private ListBean rightsRuleLink;
    /**
     * cardList and balances have the same element type but are stored in separate fields. Setting
     * one leaves the other unchanged.
     */
    private List<BalancesBean> cardList;

    /**
     * This card code and expiry note sit at the user level and are stored apart from the fields of
     * the same name on each BalancesBean. Nothing keeps them in step.
     */
    private String cardCode;
    /**
     * This is a boxed Integer with no default, so it stays null until it is set.
     */
    private Integer cardType;
    private List<BalancesBean> balances;
    private String expiredDescription;

    public final Integer getCardType() {
        return cardType;
    }

    public final void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public final List<BalancesBean> getBalances() {
        return balances;
    }

    public final void setBalances(List<BalancesBean> balances) {
        this.balances = balances;
    }

    public final String getAvatarUrl() {
        return avatarUrl;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final String getUserName() {
        return userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final String getPlatinumMark() {
        return platinumMark;
    }

    public final void setPlatinumMark(String platinumMark) {
        this.platinumMark = platinumMark;
    }

    public final String getRightsImage() {
        return rightsImage;
    }

    public final void setRightsImage(String rightsImage) {
        this.rightsImage = rightsImage;
    }

    public final ListBean getRightsList() {
        return rightsList;
    }

    public final void setRightsList(ListBean rightsList) {
        this.rightsList = rightsList;
    }

    public final ListBean getRightsRuleLink() {
        return rightsRuleLink;
    }

    public final void setRightsRuleLink(ListBean rightsRuleLink) {
        this.rightsRuleLink = rightsRuleLink;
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

    public final List<BalancesBean> getCardList() {
        return cardList;
    }

    public final void setCardList(List<BalancesBean> cardList) {
        this.cardList = cardList;
    }
}
