/*
 * Data holder for one alarm-number row; DBHelper stores it in the yujinghaoma table, where
 * username, isMes and index together identify the row, and stores index in a column named idx.
 * Every field is a string, the row number included.
 */
package com.fendanex.gsmalarmsystem.model;

/**
 * 预警号码
 */
public class YuJingHaoMaBean {

	private String isMes; // 0-短信号码 1-电话号码 2-紧急呼叫及网络号码
	private String username;
	private String index; // 行号，从0开始
	private String tel;
	private String devicetitle;

	public String getIsMes() {
		return isMes;
	}

	public void setIsMes(String isMes) {
		this.isMes = isMes;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getDevicetitle() {
		return devicetitle;
	}

	public void setDevicetitle(String devicetitle) {
		this.devicetitle = devicetitle;
	}
}
