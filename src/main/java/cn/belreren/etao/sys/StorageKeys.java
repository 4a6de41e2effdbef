/*
 * Holds the fixed storage keys, screen names, request codes and scan codes that the app's screens
 * share. Each value is a private compile-time constant, and callers read it through a static
 * getter, so every caller gets the same value for the same entry. All members are static. Some
 * constants have a getter and some do not.
 */
package cn.belreren.etao.sys;

public final class StorageKeys {

    /**
     * The three keys with the etao_ prefix and the bare keys below are separate strings. A reader
     * and a writer must use the same getter to find the same entry.
     */
    private static final String searchHistoryKey = "etao_search_history";
    private static final String userLogKey = "etao_user_log";
    private static final String userTokenKey = "etao_user_token";
    private static final String userLevelKey = "user_level";
    private static final String cartNumKey = "cart_num";
    private static final String firstLoginKey = "is_first_login";
    /**
     * The key is used exactly as spelled here. Any code that stores a value under this key must
     * also read it back through getWherePageKey.
     */
    private static final String wherePageKey = "where_pag";
    private static final String payPageKey = "pay_page";
    private static final String myPayKey = "my_pay";
    private static final String whereActivationKey = "where_activation";
    private static final String activationKey = "activation";
    private static final String modifyKey = "modify";
    private static final String infoKey = "etao_info";
    private static final String blankOne = "";
    private static final String blankTwo = "";
    private static final String blankThree = "";
    private static final String blankFour = "";
    /**
     * These are plain strings and are not tied to class names. Renaming an activity does not
     * change them.
     */
    private static final String authCodeActivityName = "authCodeActivity";
    private static final String forgotPasswordActivityName = "forgotPasswordActivity";
    /**
     * PayFailActivity passes this value to ActivityCompat.requestPermissions. A permission result
     * carrying request code 100 therefore answers that camera request.
     */
    private static final int permissionRequestCode = 100;
    private static final int secondaryRequestCode = 101;
    private static final String addressTypeKey = "address_type";
    private static final String shoppingAddressKey = "shopping_address";
    private static final String logisticsAddressKey = "logistics_address";
    private static final String tipsDialogName = "tipsDialog";
    /**
     * The scan codes count up by one from the base: One is base + 1 = 65281, through Six at base +
     * 6 = 65286.
     */
    private static final int scanCodeBase = 65280;
    private static final int scanCodeOne = 65281;
    private static final int scanCodeTwo = 65282;
    private static final int scanCodeThree = 65283;
    private static final int scanCodeFour = 65284;
    private static final int scanCodeFive = 65285;
    private static final int scanCodeSix = 65286;
    private static final int noResultCode = -1;
    /**
     * Seven takes Six's value, 65286, instead of a value of its own. A comparison against Seven
     * therefore also matches Six. Eight continues at 65287, and Ten ends at 65289.
     */
    private static final int scanCodeSeven = scanCodeSix;
    private static final int scanCodeEight = 65287;
    private static final int scanCodeNine = 65288;
    private static final int scanCodeTen = 65289;
    private static final String searchDataKey = "searchData";

    public static final String getBlankOne() {
        return blankOne;
    }

    public static final String getBlankTwo() {
        return blankTwo;
    }

    public static final String getBlankThree() {
        return blankThree;
    }

    public static final String getBlankFour() {
        return blankFour;
    }

    public static final String getAuthCodeActivityName() {
        return authCodeActivityName;
    }

    public static final String getForgotPasswordActivityName() {
        return forgotPasswordActivityName;
    }

    /**
     * Returns 100. A permission callback can compare its requestCode argument with this value to
     * pick out the request that was made with it.
     */
    public static final int getPermissionRequestCode() {
        return permissionRequestCode;
    }

    public static final String getAddressTypeKey() {
        return addressTypeKey;
    }

    public static final String getShoppingAddressKey() {
        return shoppingAddressKey;
    }

    public static final String getLogisticsAddressKey() {
        return logisticsAddressKey;
    }

    public static final String getTipsDialogName() {
        return tipsDialogName;
    }

    public static final String getSearchDataKey() {
        return searchDataKey;
    }

    public static final String getSearchHistoryKey() {
        return searchHistoryKey;
    }

    public static final String getUserLogKey() {
        return userLogKey;
    }

    public static final String getUserTokenKey() {
        return userTokenKey;
    }

    public static final String getUserLevelKey() {
        return userLevelKey;
    }

    public static final String getCartNumKey() {
        return cartNumKey;
    }

    public static final String getFirstLoginKey() {
        return firstLoginKey;
    }

    public static final String getWherePageKey() {
        return wherePageKey;
    }

    public static final String getPayPageKey() {
        return payPageKey;
    }

    public static final String getMyPayKey() {
        return myPayKey;
    }

    public static final String getWhereActivationKey() {
        return whereActivationKey;
    }

    public static final String getActivationKey() {
        return activationKey;
    }

    public static final String getModifyKey() {
        return modifyKey;
    }

}
