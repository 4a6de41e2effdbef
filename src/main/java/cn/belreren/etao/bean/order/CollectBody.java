/*
 * Carries a list of String ids in one field, returned and replaced as the same ArrayList
 * reference.
 */
package cn.belreren.etao.bean.order;

import java.util.ArrayList;

public final class CollectBody {
    private ArrayList<String> idlist;

    public final ArrayList<String> getIdlist() {
        return idlist;
    }

    public final void setIdlist(ArrayList<String> idlist) {
        this.idlist = idlist;
    }
}
