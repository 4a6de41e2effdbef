/*
 * Holds tip text and a list of payment options, all fixed at construction with no setters.
 */
package cn.belreren.etao.bean.mine.pay;

import java.util.ArrayList;
import java.util.List;

public final class AmountsData {
    private final String tipsContent;
    private final String tipsTitle;
    private final List<OptionsData> options;

    /**
     * Gives empty tip strings and a new empty ArrayList, so getters return non-null values.
     */
    public AmountsData() {
        tipsTitle ="";
        tipsContent ="";
        options = new ArrayList<>();
    }

    public final List<OptionsData> getOptions() {
        return options;
    }

    public final String getTipsContent() {
        return tipsContent;
    }

    public final String getTipsTitle() {
        return tipsTitle;
    }
}
