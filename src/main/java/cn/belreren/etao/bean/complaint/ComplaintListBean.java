/*
 * Describes one complaint list row as mutable fields with getters and setters, and nests
 * RequestBean, a small holder that pairs an order id with a base type. Row fields are filled only
 * through setters after the no-argument constructor. The nested class takes both of its values at
 * construction and still allows changing them later.
 */
package cn.belreren.etao.bean.complaint;

public final class ComplaintListBean {

    private String id;
    private String addTime;
    private String orderCode;
    private String userName;
    private String value;
    /**
     * Boxed Integer, like moveType, so a row can carry null here, and unboxing it to int without a
     * check would throw NullPointerException.
     */
    private Integer baseType;
    private Integer moveType;
    private String orderId;

    /**
     * Leaves every field null, so values arrive only through the setters.
     */
    public ComplaintListBean( ) {

    }

    public String getAddTime() {
        return addTime;
    }

    public Integer getBaseType() {
        return baseType;
    }

    public String getId() {
        return id;
    }

    public Integer getMoveType() {
        return moveType;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUserName() {
        return userName;
    }

    public String getValue() {
        return value;
    }


    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBaseType(Integer baseType) {
        this.baseType = baseType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoveType(Integer moveType) {
        this.moveType = moveType;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Static nested, so it can be built without an outer ComplaintListBean instance.
     */
    public final static class RequestBean {
        /**
         * The explicit null initialisers change nothing, since the constructor assigns both fields
         * right away.
         */
        private String orderId=null;
        private Integer baseType= null;

        /**
         * Either argument may be null, and nothing is checked.
         */
        public RequestBean(String orderId, Integer baseType) {
            this.orderId = orderId;
            this.baseType = baseType;
        }

        public Integer getBaseType() {
            return baseType;
        }

        public String getOrderId() {
            return orderId;
        }


        public void setBaseType(Integer baseType) {
            this.baseType = baseType;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

    }

}
