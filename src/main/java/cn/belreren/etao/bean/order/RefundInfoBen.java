package cn.belreren.etao.bean.order;

/**
 * Refund record for an order detail line. Getters and setters copy fields only and run no
 * validation.
 */
public class RefundInfoBen {
	/**
	 * Boxed here, but the getter and setter use primitive int, so this field is only null before
	 * the first set.
	 */
	private Integer applyDate;
	/**
	 * Boxed, so it stays null until set. Callers of getCloseDate must handle null.
	 */
	private Long closeDate;
	private String closeReason;
	private String orderId;
	private String orderdetailId;
	private String refundCode;
	private Long refundDate;
	private String refundId;
	private Double refundMoney;
	private String refundReason;
	private String refundRemark;
	/**
	 * Primitive int, so it reads 0 when never set.
	 */
	private int status;
	/**
	 * @return the applyDate
	 */
	public int getApplyDate() {
		return applyDate == null ? 0 : applyDate;
	}
	/**
	 * @return the closeDate
	 */
	public Long getCloseDate() {
		return closeDate;
	}
	/**
	 * @return the closeReason
	 */
	public Object getCloseReason() {
		return closeReason;
	}
	/**
	 * @return the orderId
	 */
	public String getOrderId() {
		return orderId;
	}
	/**
	 * @return the orderdetailId
	 */
	public String getOrderdetailId() {
		return orderdetailId;
	}
	/**
	 * @return the refundCode
	 */
	public String getRefundCode() {
		return refundCode;
	}
	/**
	 * @return the refundDate
	 */
	public Long getRefundDate() {
		return refundDate;
	}
	/**
	 * @return the refundId
	 */
	public String getRefundId() {
		return refundId;
	}
	/**
	 * @return the refundMoney
	 */
	public double getRefundMoney() {
		return refundMoney == null ? 0 : refundMoney;
	}
	/**
	 * @return the refundReason
	 */
	public String getRefundReason() {
		return refundReason;
	}
	/**
	 * @return the refundRemark
	 */
	public String getRefundRemark() {
		return refundRemark;
	}
	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}
	/**
	 * @param applyDate the applyDate to set
	 */
	public void setApplyDate(int applyDate) {
		this.applyDate = applyDate;
	}
	/**
	 * @param closeDate the closeDate to set
	 */
	public void setCloseDate(Long closeDate) {
		this.closeDate = closeDate;
	}
	/**
	 * @param closeReason the closeReason to set
	 */
	public void setCloseReason(String closeReason) {
		this.closeReason = closeReason;
	}
	/**
	 * @param orderId the orderId to set
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	/**
	 * @param orderdetailId the orderdetailId to set
	 */
	public void setOrderdetailId(String orderdetailId) {
		this.orderdetailId = orderdetailId;
	}
	/**
	 * @param refundCode the refundCode to set
	 */
	public void setRefundCode(String refundCode) {
		this.refundCode = refundCode;
	}
	/**
	 * @param refundDate the refundDate to set
	 */
	public void setRefundDate(Long refundDate) {
		this.refundDate = refundDate;
	}
	/**
	 * @param refundId the refundId to set
	 */
	public void setRefundId(String refundId) {
		this.refundId = refundId;
	}
	/**
	 * @param refundMoney the refundMoney to set
	 */
	public void setRefundMoney(double refundMoney) {
		this.refundMoney = refundMoney;
	}
	/**
	 * @param refundReason the refundReason to set
	 */
	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}
	/**
	 * @param refundRemark the refundRemark to set
	 */
	public void setRefundRemark(String refundRemark) {
		this.refundRemark = refundRemark;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}
}
