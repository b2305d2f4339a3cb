/*
 * Data holder for one row of the user table. It is Serializable so ChooseUserActivity can pass it
 * as the obj extra to UserSettingActivity, and DBHelper maps its four fields to columns of the
 * same names. Username is the table key, so updates find the row by it.
 */
package com.fendanex.gsmalarmsystem.model;

import java.io.Serializable;

/**
 * 用户：一台报警主机
 */
public class UserBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String username; // 用户名
	private String devicetitle; // 设备型号 A-G
	private String devicetel; // 设备号码
	private String devicepaw; // 设备密码

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getDevicetitle() {
		return devicetitle;
	}

	public void setDevicetitle(String devicetitle) {
		this.devicetitle = devicetitle;
	}

	public String getDevicetel() {
		return devicetel;
	}

	public void setDevicetel(String devicetel) {
		this.devicetel = devicetel;
	}

	public String getDevicepaw() {
		return devicepaw;
	}

	public void setDevicepaw(String devicepaw) {
		this.devicepaw = devicepaw;
	}
}
