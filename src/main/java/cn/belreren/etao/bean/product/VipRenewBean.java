/*
 * Holds a named, typed list of entries, each with an image string, a name and a list of key/value
 * pairs. The class, both nested classes and every method are final. Lists are null until set and
 * may repeat keys, since nothing here checks them.
 */
package cn.belreren.etao.bean.product;

import java.util.List;

public final class VipRenewBean {

    private List<ListVip> list;
    private String name;
    private String type;

    public final List<ListVip> getList() {
        return list;
    }

    public final String getName() {
        return name;
    }

    public final String getType() {
        return type;
    }

    public final void setList(List<ListVip> list) {
        this.list = list;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested, so entries can be built on their own and then set into the outer list.
     */
    public static final class ListVip {
        private String imgUrl;
        private String name;
        private List<VipPara> para;

        public final String getImgUrl() {
            return imgUrl;
        }

        public final String getName() {
            return name;
        }

        public final List<VipPara> getPara() {
            return para;
        }

        public final void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPara(List<VipPara> para) {
            this.para = para;
        }
    }

    /**
     * A plain key and value string pair; finding a value by key means scanning the para list,
     * which may hold duplicates.
     */
    public static final class VipPara {
        private String key;
        private String value;

        public final String getKey() {
            return key;
        }

        public final String getValue() {
            return value;
        }

        public final void setKey(String key) {
            this.key = key;
        }

        public final void setValue(String value) {
            this.value = value;
        }
    }
}
