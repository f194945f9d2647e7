/*
 * Each public call opens the database, creates the table if it is missing, runs one statement and
 * closes the database again, so nothing stays open between calls. Reads take the matching row with
 * the highest _id. Saves replace any earlier row of the same device and user, so the row they
 * write gets the highest _id. The save and the shared query are synchronized on the single
 * instance, so a read and a write never run at once.
 */
package valsadex.BasicHandleRelated.dbmanage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import valsadex.BasicHandleRelated.application.WDApplication;
import valsadex.BasicHandleRelated.dbmanage.table.DeviceInfoBean;
import valsadex.BasicHandleRelated.dbmanage.table.RemoteDeviceInfoBean;
import valsadex.BasicHandleRelated.dbmanage.table.UserInfoBean;
import valsadex.BasicHandleRelated.userrecord.RegistDeviceUserInfo;

/**
 * The app's database of device logins: one row for each device and user, with the device's
 * fields, the user, whether the password is remembered, the registration mode (regStatus) and how
 * the P2P side reaches the device. The newest saved row is the last login.
 */
public class SqliteObjInStance {

	private static final String DB_NAME = "wdapp.db";
	private static final String TABLE = "register_info";
	/**
	 * With UNIQUE (device_sn, uname) and CONFLICT_REPLACE, saving a pair again deletes the old row
	 * and inserts a new one with a fresh, higher AUTOINCREMENT _id. For example, with rows 1 (A,u)
	 * and 2 (B,v), saving (A,u) removes row 1 and adds row 3, so A becomes the newest login.
	 * AUTOINCREMENT never reuses ids, which keeps that order.
	 */
	private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE
			+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, device_sn TEXT, uname TEXT, device_ip TEXT,"
			+ " port INTEGER, device_name TEXT, device_version TEXT, device_vendor TEXT, device_mac0 TEXT,"
			+ " device_mac1 TEXT, device_xlsn TEXT, device_modules TEXT, device_typeline TEXT,"
			+ " device_compatibility TEXT, upassword TEXT, urempw INTEGER, regstatus INTEGER,"
			+ " server_dev_id TEXT, server_license TEXT, UNIQUE (device_sn, uname))";

	private static SqliteObjInStance instance = new SqliteObjInStance();

	private SqliteObjInStance() {
	}

	public static SqliteObjInStance getInstance() {
		return instance;
	}

	/** The newest saved login, or null when none was saved. */
	public RegistDeviceUserInfo acceptLastDeviceRegisterUserInfo() {
		// A null selection matches every row, so this is the highest _id in the table.
		return queryNewest(null, null);
	}

	/** The newest saved login to the device, or null when none was saved. */
	public RegistDeviceUserInfo acceptLastDeviceRegisterUserInfoForDevice(String devID) {
		return queryNewest("device_sn = ?", new String[] { devID });
	}

	/** The saved login of the user to the device, or a new empty record to be filled and saved. */
	public RegistDeviceUserInfo acceptDeviceRegisterUserInfoForDeviceAndUserName(String devID, String userName) {
		// The unique pair allows at most one matching row, so ordering only decides between one
		// row and none.
		RegistDeviceUserInfo info = queryNewest("device_sn = ? AND uname = ?", new String[] { devID, userName });
		// The caller always gets a non-null record; an unknown pair is not stored until it is
		// passed to saveRegisterDeviceUserInfo.
		return (info == null) ? new RegistDeviceUserInfo() : info;
	}

	/** Saves the login as the newest, in place of an earlier one of the same device and user. */
	public synchronized void saveRegisterDeviceUserInfo(RegistDeviceUserInfo info) {
		DeviceInfoBean device = info.getDeviceInfoBean();
		UserInfoBean user = info.getUserInfoBean();
		RemoteDeviceInfoBean remote = info.getRemoteDeviceInfoBean();
		ContentValues values = new ContentValues();
		values.put("device_sn", device.getDeviceSN());
		values.put("uname", user.getUname());
		values.put("device_ip", device.getDeviceIP());
		values.put("port", device.getPort());
		values.put("device_name", device.getDeviceName());
		values.put("device_version", device.getDeviceVersion());
		values.put("device_vendor", device.getDeviceVendor());
		values.put("device_mac0", device.getDeviceMac0());
		values.put("device_mac1", device.getDeviceMac1());
		values.put("device_xlsn", device.getDeviceXLSN());
		values.put("device_modules", device.getDeviceModules());
		values.put("device_typeline", device.getDeviceTypeLine());
		values.put("device_compatibility", device.getDeviceCompatibility());
		values.put("upassword", user.getUPassword());
		values.put("urempw", user.getURemPw());
		// regStatus comes from the fourth bean, DevUserInfoBean, not the device or user bean.
		values.put("regstatus", info.getDevUserInfoBean().getRegStatus());
		values.put("server_dev_id", remote.getServerDevId());
		values.put("server_license", remote.getServerLicense());
		SQLiteDatabase db = openDatabase();
		try {
			// The REPLACE conflict rule is what moves a re-saved login to the newest _id; a plain
			// insert would fail on the UNIQUE pair instead.
			db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		} finally {
			// Closed in finally, so an insert that throws still releases the handle.
			db.close();
		}
	}

	/**
	 * The selection and args go straight to the query; the order "_id DESC" with limit "1" yields
	 * only the newest match.
	 */
	private synchronized RegistDeviceUserInfo queryNewest(String selection, String[] args) {
		SQLiteDatabase db = openDatabase();
		// The try-with-resources closes the cursor first, and then the finally closes the
		// database.
		try (Cursor cursor = db.query(TABLE, null, selection, args, null, null, "_id DESC", "1")) {
			// moveToFirst is false on an empty result, which turns into the null the public
			// readers document.
			return cursor.moveToFirst() ? readRecord(cursor) : null;
		} finally {
			db.close();
		}
	}

	private RegistDeviceUserInfo readRecord(Cursor cursor) {
		RegistDeviceUserInfo info = new RegistDeviceUserInfo();
		DeviceInfoBean device = info.getDeviceInfoBean();
		device.setDeviceSN(getString(cursor, "device_sn"));
		device.setDeviceIP(getString(cursor, "device_ip"));
		device.setPort(getInt(cursor, "port"));
		device.setDeviceName(getString(cursor, "device_name"));
		device.setDeviceVersion(getString(cursor, "device_version"));
		device.setDeviceVendor(getString(cursor, "device_vendor"));
		device.setDeviceMac0(getString(cursor, "device_mac0"));
		device.setDeviceMac1(getString(cursor, "device_mac1"));
		device.setDeviceXLSN(getString(cursor, "device_xlsn"));
		device.setDeviceModules(getString(cursor, "device_modules"));
		device.setDeviceTypeLine(getString(cursor, "device_typeline"));
		device.setDeviceCompatibility(getString(cursor, "device_compatibility"));
		UserInfoBean user = info.getUserInfoBean();
		user.setUname(getString(cursor, "uname"));
		user.setUPassword(getString(cursor, "upassword"));
		user.setURemPw(getInt(cursor, "urempw"));
		// Column names must match CREATE_TABLE, because getColumnIndexOrThrow throws
		// IllegalArgumentException on an unknown name.
		info.getDevUserInfoBean().setRegStatus(getInt(cursor, "regstatus"));
		info.getRemoteDeviceInfoBean().setServerDevId(getString(cursor, "server_dev_id"));
		info.getRemoteDeviceInfoBean().setServerLicense(getString(cursor, "server_license"));
		return info;
	}

	private String getString(Cursor cursor, String column) {
		String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
		// A NULL column, for instance one saved from a null field, comes back as "", matching the
		// beans' empty-string defaults.
		return (value == null) ? "" : value;
	}

	private int getInt(Cursor cursor, String column) {
		return cursor.getInt(cursor.getColumnIndexOrThrow(column));
	}

	private SQLiteDatabase openDatabase() {
		// Needs WDApplication.onCreate to have run. The database file is created on first use and
		// is private to the app.
		SQLiteDatabase db = WDApplication.getInstance().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		// IF NOT EXISTS makes this a no-op after the first run, so no separate setup step is
		// needed before the first query.
		db.execSQL(CREATE_TABLE);
		return db;
	}
}
