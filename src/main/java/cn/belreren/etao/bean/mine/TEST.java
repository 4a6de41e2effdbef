/*
 * Models a response with a code, a message and a list of entries, using public fields and no
 * accessors.
 */
package cn.belreren.etao.bean.mine;

import java.util.List;

public class TEST {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public int type;//0正常，1过期，2已领取
        public String dateDesc;

        public String id;
        public String brandId;
        public String logo;
        public String discount;
        public String desc;
        /**
         * Defaults to false when never assigned.
         */
        public boolean took;
    }
}
