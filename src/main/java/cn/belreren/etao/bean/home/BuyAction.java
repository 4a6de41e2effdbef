/*
 * Holds action models, a list of sub-parameters and a server time value. Only the sub-parameter
 * list can be read.
 */
package cn.belreren.etao.bean.home;

import cn.belreren.etao.bean.mine.BuySubData;

import java.util.Collections;
import java.util.List;

public class BuyAction {
    private List<ActionModel> acts;
    private List<BuySubData> edsParams;
    private long serverDate;

    /**
     * Returns an immutable empty list when the field is null. Callers can then iterate without a
     * null check, but they must not add to the result.
     */
    public List<BuySubData> getEdsParams() {
        return edsParams != null ? edsParams : Collections.emptyList();
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing BuyAction. Its fields
     * have no accessors.
     */
    public class ActionModel {
        private String actId;
        private int actEndTime;//活动结束时间
        private int actBeginTime;//活动开始时间
        private String url;//跳转链接
        private String actName;
    }
}
