package cn.belreren.etao.bean.order;

import java.util.ArrayList;

@SuppressWarnings("unused")
public final class RequestPayBody {
   /**
    * Holds the caller's list itself, not a copy. Later changes to that list show up in this body.
    */
   private ArrayList<String> idlist;

    /**
     * @return the idlist
     */
    public final ArrayList<String> getIdlist() {
        return this.idlist;
    }

    /**
     * @param couponIds the idlist to set
     */
    public final void setIdlist(ArrayList<String> couponIds) {
        this.idlist = couponIds;
    }
}
