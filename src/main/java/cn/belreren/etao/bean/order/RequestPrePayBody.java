package cn.belreren.etao.bean.order;

import java.util.ArrayList;

@SuppressWarnings("unused")
public final class RequestPrePayBody {
   /**
    * Same shape as RequestPayBody. The list reference is stored, not copied, so shared mutation is
    * visible here.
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
