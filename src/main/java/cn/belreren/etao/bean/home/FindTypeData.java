/*
 * Groups a popup description with a list of find types. Both are created when the object is built
 * and are final, so neither getter returns null from a normal construction. Callers change the
 * contents by changing the returned objects.
 */
package cn.belreren.etao.bean.home;

import java.util.ArrayList;
import java.util.List;

public final class FindTypeData {
    private final PopupData popup = new PopupData();
    /**
     * Built as a raw ArrayList, which compiles with an unchecked warning. getTypes hands out this
     * same list.
     */
    private final List<FindType> types = new ArrayList();

    public final PopupData getPopup() {
        return this.popup;
    }

    public final List<FindType> getTypes() {
        return this.types;
    }

    public static final class PopupData {
        private final String name;
        private final String type;
        private final ArrayList<ListBean> list;

        /**
         * Empty strings and an empty list stand in for missing data. The fields are final, so only
         * the list contents can change after this point.
         */
        public PopupData() {
            name = "";
            type = "";
            list = new ArrayList();
        }

        public final ArrayList<ListBean> getList() {
            return this.list;
        }

        public final String getName() {
            return this.name;
        }

        public final String getType() {
            return this.type;
        }
    }
}
