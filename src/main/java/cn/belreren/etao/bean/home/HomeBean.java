/*
 * The payload for one home screen section: a type, a name, a single good, a list of goods, a list
 * of entries and one extra entry. All fields are mutable. Only getName replaces a missing value.
 */
package cn.belreren.etao.bean.home;

import java.util.ArrayList;

public final class HomeBean {
    private GoodList goods;

    public final GoodList getGoods() {
        // Reads the field into a local and returns it, so the result is the same as returning
        // this.goods directly.
        GoodList goods = this.goods;
        return goods;
    }

    public final void setGoods(GoodList goods) {
        this.goods = goods;
    }

    private String type;

    public final String getType() {
        return this.type;
    }

    public final void setType(String str) {
        this.type = str;
    }

    private String name;

    /**
     * Returns "" instead of null. For example, if setName(null) was called, this still gives "",
     * so callers can use the name without a null check.
     */
    public final String getName() {
        String str = name;
        return str == null ? "" : str;
    }

    public final void setName(String str) {
        name = str;
    }

    private ArrayList<ListBean> list;

    public final ArrayList<ListBean> getList() {
        return this.list;
    }

    public final void setList(ArrayList<ListBean> arrayList) {
        this.list = arrayList;
    }

    /**
     * Kept apart from the single goods field. Nothing links the two.
     */
    private ArrayList<GoodList> goodList;

    public final ArrayList<GoodList> getGoodList() {
        return this.goodList;
    }

    public final void setGoodList(ArrayList<GoodList> arrayList) {
        this.goodList = arrayList;
    }

    /**
     * A single entry, held separately from the list field above.
     */
    private ListBean data;

    public final ListBean getData() {
        return this.data;
    }

    public final void setData(ListBean listBean) {
        this.data = listBean;
    }
}
