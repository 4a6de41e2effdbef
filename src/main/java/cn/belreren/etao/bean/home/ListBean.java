/*
 * A serializable node that can hold other nodes. The list field holds more ListBean objects, so
 * one instance can be the root of a tree of banners or entries. Each node also carries an image,
 * name, scene, type, search title, time, countdown and a list of parameters. Java serialization
 * writes every non-transient field, so the GoodList and ParaBean values it holds must be
 * serializable when an instance is serialized.
 */
package cn.belreren.etao.bean.home;

import java.io.Serializable;
import java.util.ArrayList;

public final class ListBean implements Serializable {
    /**
     * A boxed Long, so null (no countdown) is different from 0. A caller that unboxes the result
     * must check for null first.
     */
    private Long coutdown;

    public final Long getCoutdown() {
        return coutdown;
    }

    public final void setCoutdown(Long l) {
        coutdown = l;
    }

    private GoodList goodList;

    public final GoodList getGoodList() {
        return goodList;
    }

    public final void setGoodList(GoodList goodList) {
        this.goodList = goodList;
    }

    private String imgUrl;

    public final String getImgUrl() {
        return imgUrl;
    }

    public final void setImgUrl(String str) {
        imgUrl = str;
    }

    /**
     * Holds child nodes of the same type. Code that walks the tree recursively gets one level
     * deeper for each nested list.
     */
    private ArrayList<ListBean> list;

    public final ArrayList<ListBean> getList() {
        return list;
    }

    public final void setList(ArrayList<ListBean> arrayList) {
        list = arrayList;
    }

    private String name;

    public final String getName() {
        return name;
    }

    public final void setName(String str) {
        name = str;
    }

    /**
     * Entries are kept in insertion order, and duplicates are not rejected.
     */
    private ArrayList<ParaBean> para;

    public final ArrayList<ParaBean> getPara() {
        return para;
    }

    public final void setPara(ArrayList<ParaBean> arrayList) {
        para = arrayList;
    }

    private String scene;

    public final String getScene() {
        return scene;
    }

    public final void setScene(String str) {
        scene = str;
    }

    private String searchTitle;

    public final String getSearchTitle() {
        return searchTitle;
    }

    public final void setSearchTitle(String str) {
        searchTitle = str;
    }

    /**
     * A primitive int, so an unset time reads as 0. It cannot be told apart from a real 0.
     */
    private int time;

    public final int getTime() {
        return time;
    }

    public final void setTime(int i) {
        time = i;
    }

    private String type;

    public final String getType() {
        return type;
    }

    public final void setType(String str) {
        type = str;
    }
}
