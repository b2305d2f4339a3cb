/*
 * Single SQLite helper over one database with four tables: users keyed by name, per-user alarm
 * numbers, per-zone attributes, and one CID row per user. Callers get the one instance through
 * getInstance and call the insert, update, query and delete methods directly; each opens the
 * database through getWritableDatabase or getReadableDatabase when called. Three tables carry
 * UNIQUE or PRIMARY KEY constraints with ON CONFLICT REPLACE so that plain inserts act as upserts;
 * the user table has no such clause, so a duplicate name makes the insert fail. Every query closes
 * its cursor before returning.
 */
package com.fendanex.gsmalarmsystem.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fendanex.gsmalarmsystem.model.DianQiKaiGuanBean;
import com.fendanex.gsmalarmsystem.model.FangQuShuXingBean;
import com.fendanex.gsmalarmsystem.model.UserBean;
import com.fendanex.gsmalarmsystem.model.YuJingHaoMaBean;

import java.util.ArrayList;

/**
 * 本地数据库：用户、预警号码、防区属性、CID，每个Bean一张表
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "gsmalarm.db";
	private static final int DB_VERSION = 1;
	/**
	 * Holds the only instance; created lazily under the class lock in getInstance.
	 */
	private static DBHelper instance;

	private DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static synchronized DBHelper getInstance(Context context) {
		if (instance == null) {
			// The application context is kept so the singleton does not hold on to the activity
			// that first asked for it.
			instance = new DBHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 用户名唯一
		db.execSQL("CREATE TABLE user (username TEXT PRIMARY KEY, devicetitle TEXT, devicetel TEXT, devicepaw TEXT)");
		// 同一用户、同一类型、同一行只保留一条
		db.execSQL("CREATE TABLE yujinghaoma (username TEXT, ismes TEXT, idx TEXT, tel TEXT, devicetitle TEXT,"
				+ " UNIQUE (username, ismes, idx) ON CONFLICT REPLACE)");
		// Saving the same zone, model and user again replaces the old row, so insertrFangQuShuXing
		// also serves as the update.
		db.execSQL("CREATE TABLE fangqushuxing (position TEXT, devicetitle TEXT, username TEXT, xinxi TEXT,"
				+ " isshow TEXT, isyouxian TEXT, UNIQUE (position, devicetitle, username) ON CONFLICT REPLACE)");
		// The primary key carries ON CONFLICT REPLACE, so each user has at most one row and a
		// second insert overwrites cid and dianqi.
		db.execSQL("CREATE TABLE dianqikaiguan (username TEXT PRIMARY KEY ON CONFLICT REPLACE, cid TEXT, dianqi TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 新增用户，用户名已存在时返回-1
	 */
	public long insertUserBody(UserBean bean) {
		ContentValues values = new ContentValues();
		values.put("username", bean.getUsername());
		values.put("devicetitle", bean.getDevicetitle());
		values.put("devicetel", bean.getDevicetel());
		values.put("devicepaw", bean.getDevicepaw());
		// SQLiteDatabase.insert returns the new rowid, or -1 when the row is rejected, which is
		// how callers can tell that the name is taken.
		return getWritableDatabase().insert("user", null, values);
	}

	/**
	 * 按用户名修改该用户
	 */
	public void alterUserAll(UserBean bean) {
		ContentValues values = new ContentValues();
		values.put("devicetitle", bean.getDevicetitle());
		values.put("devicetel", bean.getDevicetel());
		values.put("devicepaw", bean.getDevicepaw());
		// username is used only to find the row and is not written, so this method cannot rename a
		// user.
		getWritableDatabase().update("user", values, "username = ?", new String[] { bean.getUsername() });
	}

	public ArrayList<UserBean> queryAllUser() {
		ArrayList<UserBean> list = new ArrayList<UserBean>();
		// Ordering by rowid returns users in insertion order, which is the order
		// ChooseUserActivity lists them in.
		Cursor c = getReadableDatabase().query("user", null, null, null, null, null, "rowid");
		while (c.moveToNext()) {
			UserBean bean = new UserBean();
			bean.setUsername(c.getString(c.getColumnIndex("username")));
			bean.setDevicetitle(c.getString(c.getColumnIndex("devicetitle")));
			bean.setDevicetel(c.getString(c.getColumnIndex("devicetel")));
			bean.setDevicepaw(c.getString(c.getColumnIndex("devicepaw")));
			list.add(bean);
		}
		c.close();
		return list;
	}

	public void insertrYuJingHaoMa(YuJingHaoMaBean bean) {
		ContentValues values = new ContentValues();
		values.put("username", bean.getUsername());
		values.put("ismes", bean.getIsMes());
		values.put("idx", bean.getIndex());
		values.put("tel", bean.getTel());
		values.put("devicetitle", bean.getDevicetitle());
		// Because of the UNIQUE (username, ismes, idx) REPLACE rule, writing the same row index
		// again overwrites the previous number.
		getWritableDatabase().insert("yujinghaoma", null, values);
	}

	/**
	 * 该用户该类型的全部号码
	 */
	public ArrayList<YuJingHaoMaBean> queryYuJingHaoMa(YuJingHaoMaBean bean) {
		ArrayList<YuJingHaoMaBean> list = new ArrayList<YuJingHaoMaBean>();
		Cursor c = getReadableDatabase().query("yujinghaoma", null, "username = ? AND ismes = ?",
				new String[] { bean.getUsername(), bean.getIsMes() }, null, null, null);
		while (c.moveToNext()) {
			YuJingHaoMaBean item = new YuJingHaoMaBean();
			item.setUsername(c.getString(c.getColumnIndex("username")));
			item.setIsMes(c.getString(c.getColumnIndex("ismes")));
			item.setIndex(c.getString(c.getColumnIndex("idx")));
			item.setTel(c.getString(c.getColumnIndex("tel")));
			item.setDevicetitle(c.getString(c.getColumnIndex("devicetitle")));
			list.add(item);
		}
		c.close();
		return list;
	}

	public void deleYuJingHaoMa(YuJingHaoMaBean bean) {
		// Removes at most one row, since username, ismes and idx together are unique.
		getWritableDatabase().delete("yujinghaoma", "username = ? AND ismes = ? AND idx = ?",
				new String[] { bean.getUsername(), bean.getIsMes(), bean.getIndex() });
	}

	public void insertrFangQuShuXing(FangQuShuXingBean bean) {
		ContentValues values = new ContentValues();
		values.put("position", bean.getPosition());
		values.put("devicetitle", bean.getDevicetitle());
		values.put("username", bean.getUsername());
		values.put("xinxi", bean.getXinXi());
		values.put("isshow", bean.getIsShow());
		values.put("isyouxian", bean.getIsYouXian());
		getWritableDatabase().insert("fangqushuxing", null, values);
	}

	/**
	 * 按防区号、设备型号、用户名查询，没有则返回null
	 */
	public FangQuShuXingBean queryFangQuShuXingBean(FangQuShuXingBean bean) {
		Cursor c = getReadableDatabase().query("fangqushuxing", null,
				"position = ? AND devicetitle = ? AND username = ?",
				new String[] { bean.getPosition(), bean.getDevicetitle(), bean.getUsername() }, null, null, null);
		FangQuShuXingBean result = null;
		// moveToFirst is false when nothing matches, leaving result null; the unique rule allows
		// at most one matching row.
		if (c.moveToFirst()) {
			result = new FangQuShuXingBean();
			result.setPosition(c.getString(c.getColumnIndex("position")));
			result.setDevicetitle(c.getString(c.getColumnIndex("devicetitle")));
			result.setUsername(c.getString(c.getColumnIndex("username")));
			result.setXinXi(c.getString(c.getColumnIndex("xinxi")));
			result.setIsShow(c.getString(c.getColumnIndex("isshow")));
			result.setIsYouXian(c.getString(c.getColumnIndex("isyouxian")));
		}
		c.close();
		return result;
	}

	public void insertrDeviceKaiGuan(DianQiKaiGuanBean bean) {
		ContentValues values = new ContentValues();
		values.put("username", bean.getUsername());
		values.put("cid", bean.getCid());
		values.put("dianqi", bean.getDianqi());
		getWritableDatabase().insert("dianqikaiguan", null, values);
	}

	/**
	 * 该用户的记录，没有则返回null
	 */
	public DianQiKaiGuanBean queryDeviceKaiGuany(String username) {
		Cursor c = getReadableDatabase().query("dianqikaiguan", null, "username = ?", new String[] { username },
				null, null, null);
		DianQiKaiGuanBean result = null;
		if (c.moveToFirst()) {
			result = new DianQiKaiGuanBean();
			result.setUsername(c.getString(c.getColumnIndex("username")));
			result.setCid(c.getString(c.getColumnIndex("cid")));
			result.setDianqi(c.getString(c.getColumnIndex("dianqi")));
		}
		c.close();
		return result;
	}
}
