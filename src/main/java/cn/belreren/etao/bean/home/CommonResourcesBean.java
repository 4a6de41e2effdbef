/*
 * Carries two lists of ListBean, cartRight and detailRight, as plain mutable properties. Both are
 * null until set and are stored and returned by reference, without copying.
 */
package cn.belreren.etao.bean.home;

import java.util.List;

public final class CommonResourcesBean {

    private List<ListBean> cartRight;
    private List<ListBean> detailRight;

    public List<ListBean> getCartRight() {
        return cartRight;
    }

    public List<ListBean> getDetailRight() {
        return detailRight;
    }

    public void setCartRight(List<ListBean> cartRight) {
        this.cartRight = cartRight;
    }

    public void setDetailRight(List<ListBean> detailRight) {
        this.detailRight = detailRight;
    }
}
