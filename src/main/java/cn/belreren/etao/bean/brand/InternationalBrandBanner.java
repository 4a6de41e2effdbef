/*
 * A banner group made of three nested levels. The top level has a name, a type and a list of
 * entries. Each entry carries an image URL, a scene, a name and a list of key/value parameters.
 * Every getter returns the stored reference as it is, so a caller that changes a returned list
 * changes this object. Lists stay null until their setter runs.
 */
package cn.belreren.etao.bean.brand;

import java.util.List;

public final class InternationalBrandBanner {
    private String name;

    public final String getName() {
        return name;
    }

    public final void setName(String str) {
        name = str;
    }

    private String type;

    public final String getType() {
        return type;
    }

    public final void setType(String str) {
        type = str;
    }

    public final List<ListBean> getList() {
        return list;
    }

    public final void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Declared after its accessors but used the same way. getList returns null until setList is
     * called.
     */
    private List<ListBean> list;

    /**
     * One banner item. Its para list carries extra key/value settings next to the image and scene.
     */
    public static final class ListBean {
        private String imgUrl;
        private String scene;
        private String name;
        /**
         * Nothing in this class stops duplicate keys, because the pairs sit in a list and not in a
         * map.
         */
        private List<ParaBean> para;

        public final String getImgUrl() {
            return imgUrl;
        }

        public final void setImgUrl(String str) {
            imgUrl = str;
        }

        public final String getScene() {
            return scene;
        }

        public final void setScene(String str) {
            scene = str;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String str) {
            name = str;
        }

        public final List<ParaBean> getPara() {
            return para;
        }

        public final void setPara(List<ParaBean> list) {
            para = list;
        }

        /**
         * A single key/value string pair. Neither part is checked, so either can be null.
         */
        public static final class ParaBean {
            private String key;
            private String value;

            public final String getKey() {
                return key;
            }

            public final void setKey(String str) {
                key = str;
            }

            public final String getValue() {
                return value;
            }

            public final void setValue(String str) {
                value = str;
            }
        }
    }
}
