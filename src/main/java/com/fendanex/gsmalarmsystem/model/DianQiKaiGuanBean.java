/*
 * Plain data holder mapped one-to-one onto a dianqikaiguan row; DBHelper fills it from the
 * username, cid and dianqi columns and writes it back with the same fields.
 */
package com.fendanex.gsmalarmsystem.model;

/**
 * 每个用户一条：CID等
 */
public class DianQiKaiGuanBean {

	private String cid;
	private String username;
	private String dianqi;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getDianqi() {
		return dianqi;
	}

	public void setDianqi(String dianqi) {
		this.dianqi = dianqi;
	}
}
