/*
 * Immutable pair of a zone type's display name and its command code; both are set only in the
 * constructor.
 */
package com.fendanex.gsmalarmsystem.model;

/**
 * 防区类型：名称及指令码
 */
public class CmdBean {

	private String name; // 显示名称
	private String code; // 指令码

	public CmdBean(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
