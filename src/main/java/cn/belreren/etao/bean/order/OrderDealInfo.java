/*
 * Records one operation on an order: who did it (id, name, number), the action and state strings,
 * the order and goods ids, remarks, an IP string and a time value. Every member is a plain getter
 * or setter with no checks, so each field stays null until set.
 */
package cn.belreren.etao.bean.order;

public class OrderDealInfo {

    /**
     * Boxed Long, so a missing time stays null; the bean keeps the raw number and does no date
     * conversion, and unboxing a null into a long throws NullPointerException.
     */
    private Long addDate;
    private String goodId;
    private String operatorAction;
    private String operatorId;
    private String operatorName;
    private String operatorNum;
    /**
     * A String here, while OrderDetailBeanV2.OrderOperatorBean stores the same-named operatorState
     * as an int, so copying between the two beans needs explicit parsing or formatting.
     */
    private String operatorState;
    private String orderId;
    private String remarks;
    private String sendIP;

    public Long getAddDate() {
        return addDate;
    }

    public String getGoodId() {
        return goodId;
    }

    public String getOperatorAction() {
        return operatorAction;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorNum() {
        return operatorNum;
    }

    public String getOperatorState() {
        return operatorState;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSendIP() {
        return sendIP;
    }

    public void setAddDate(Long addDate) {
        this.addDate = addDate;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setOperatorAction(String operatorAction) {
        this.operatorAction = operatorAction;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setOperatorNum(String operatorNum) {
        this.operatorNum = operatorNum;
    }

    public void setOperatorState(String operatorState) {
        this.operatorState = operatorState;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSendIP(String sendIP) {
        this.sendIP = sendIP;
    }
}
