/*
 * Data holder for one zone-attribute row, which DBHelper maps onto the fangqushuxing table.
 * Position, devicetitle and username together form the row's unique key, so changing any of them
 * on a saved bean makes the next insert create a separate row instead of replacing the old one.
 * All values, the flags included, are kept as strings.
 */
package com.fendanex.gsmalarmsystem.model;

/**
 * 防区属性
 */
public class FangQuShuXingBean {

	private String position; // 防区号
	private String xinXi; // 防区类型在列表中的位置
	private String isShow; // 报警是否显示 1/0
	private String isYouXian; // 常开常闭 0/1
	private String devicetitle;
	private String username;

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getXinXi() {
		return xinXi;
	}

	public void setXinXi(String xinXi) {
		this.xinXi = xinXi;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public String getIsYouXian() {
		return isYouXian;
	}

	public void setIsYouXian(String isYouXian) {
		this.isYouXian = isYouXian;
	}

	public String getDevicetitle() {
		return devicetitle;
	}

	public void setDevicetitle(String devicetitle) {
		this.devicetitle = devicetitle;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
