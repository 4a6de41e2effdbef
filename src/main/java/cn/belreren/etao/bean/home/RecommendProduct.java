/*
 * Holds a result code, a count and a list of recommended goods.
 */
package cn.belreren.etao.bean.home;

import java.util.ArrayList;

public final class RecommendProduct {
    private int code;

    public final int getCode() {
        return code;
    }

    public final void setCode(int i) {
        code = i;
    }

    /**
     * Set on its own and never taken from list. For example, count can be 10 while the list holds
     * 3 items, or while the list is null.
     */
    private int count;

    public final int getCount() {
        return count;
    }

    public final void setCount(int i) {
        count = i;
    }

    /**
     * getList returns this same instance, or null before setList is called.
     */
    private ArrayList<GoodList> list;

    public final ArrayList<GoodList> getList() {
        return list;
    }

    public final void setList(ArrayList<GoodList> arrayList) {
        list = arrayList;
    }
}
