package cn.belreren.etao.bean.order;

/**
 *向服务器提交填写的物流信息
 */
public class RequestAddLogisticsInfo {
	/**
	 * All fields are Strings with no defaults, so any part of the address or contact that is not
	 * set stays null.
	 */
	private String address;
	private String areaCity;
	private String areaCounty;
	private String areaName;
	private String areaProvince;
	private String areaTown;
	/**
	 * companyName and logisticsId are stored exactly as given. No format or length check is
	 * applied here.
	 */
	private String companyName;
	private String logisticsId;
	/**
	 * The phone number is kept as a String, so leading zeros and separators survive. Nothing
	 * checks that it is a valid number.
	 */
	private String mobilePhone;
	private String remark;
	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @return the areaCity
	 */
	public String getAreaCity() {
		return areaCity;
	}
	/**
	 * @return the areaCounty
	 */
	public String getAreaCounty() {
		return areaCounty;
	}
	/**
	 * @return the areaName
	 */
	public String getAreaName() {
		return areaName;
	}
	/**
	 * @return the areaProvince
	 */
	public String getAreaProvince() {
		return areaProvince;
	}
	/**
	 * @return the areaTown
	 */
	public String getAreaTown() {
		return areaTown;
	}
	/**
	 * @return the companyName
	 */
	public String getCompanyName() {
		return companyName;
	}
	/**
	 * @return the logisticsId
	 */
	public String getLogisticsId() {
		return logisticsId;
	}
	/**
	 * @return the mobilePhone
	 */
	public String getMobilePhone() {
		return mobilePhone;
	}
	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @param areaCity the areaCity to set
	 */
	public void setAreaCity(String areaCity) {
		this.areaCity = areaCity;
	}
	/**
	 * @param areaCounty the areaCounty to set
	 */
	public void setAreaCounty(String areaCounty) {
		this.areaCounty = areaCounty;
	}
	/**
	 * @param areaName the areaName to set
	 */
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	/**
	 * @param areaProvince the areaProvince to set
	 */
	public void setAreaProvince(String areaProvince) {
		this.areaProvince = areaProvince;
	}
	/**
	 * @param areaTown the areaTown to set
	 */
	public void setAreaTown(String areaTown) {
		this.areaTown = areaTown;
	}
	/**
	 * @param companyName the companyName to set
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	/**
	 * @param logisticsId the logisticsId to set
	 */
	public void setLogisticsId(String logisticsId) {
		this.logisticsId = logisticsId;
	}
	/**
	 * @param mobilePhone the mobilePhone to set
	 */
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	

}
