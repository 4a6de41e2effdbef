/*
 * Holds one activity entry as six independent properties: a type, an image address, a name, a
 * scene and two lists, one of ParaBean values and one of ListBean values. No field has a default
 * or any validation, so every field stays null until its setter runs.
 */
package cn.belreren.etao.bean.login;

import cn.belreren.etao.bean.home.ListBean;
import cn.belreren.etao.bean.home.ParaBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Plain data holder; implements Serializable so an instance can be passed whole, with its
 * ParaBean and ListBean entries, which are serializable too.
 */
public final class ActivitiesData implements Serializable {
    private String type;
    private String imgUrl;
    /**
     * The list setters store the reference they are given without copying it, and the getters
     * return that same list. A change made through either side is seen by the other.
     */
    private ArrayList<ParaBean> para;
    private ArrayList<ListBean> list;

    /**
     * Unlike the other fields, name and scene are plain strings and play no part in the list
     * contents.
     */
    private String name;
    private String scene;

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getImgUrl() {
        return imgUrl;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final ArrayList<ParaBean> getPara() {
        return para;
    }

    public final void setPara(ArrayList<ParaBean> para) {
        this.para = para;
    }

    public final ArrayList<ListBean> getList() {
        return list;
    }

    public final void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getScene() {
        return scene;
    }

    public final void setScene(String scene) {
        this.scene = scene;
    }
}
