/*
 * Reads and writes login records in a table keyed by client id and user id. Every call opens the
 * file, makes sure the table exists, does its work and closes the file again. Calls that take no
 * client id use WelvarenSDK.getClientId(), so they touch only the current game's rows;
 * getLocalEntries is the exception and reads every row.
 */
package com.welvaren.sdk.base.account.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.welvaren.sdk.WelvarenSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 登陆记录，保存在外部共享存储上的 SQLite 文件里。
 * 同一设备上接入本 SDK 的游戏共用这个文件，按 client id 区分各自的记录；每次操作都重新打开文件。
 */
public class RecordStore {

	private static final String TABLE = "records";
	private static final String CLIENT_AND_USER = "client_id = ? AND user_id = ?";

	private static final RecordStore instance = new RecordStore();

	RecordStore() {
	}

	public static RecordStore getInstance() {
		return instance;
	}

	private static SQLiteDatabase open() {
		File dir = new File(Environment.getExternalStorageDirectory(), "welvaren");
		// Creating the folder and the table on each open lets the first call on a fresh device
		// work without setup.
		dir.mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(dir, "accounts.db"), null);
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (client_id TEXT NOT NULL, user_id TEXT NOT NULL, "
				+ "login_time INTEGER, login_count INTEGER, stored_value TEXT, PRIMARY KEY (client_id, user_id))");
		return db;
	}

	public synchronized void insert(CacheEntry entry) {
		ContentValues values = toValues(entry);
		values.put("client_id", entry.clientId);
		values.put("user_id", entry.userId);
		SQLiteDatabase db = open();
		try {
			// The key is client id plus user id, so inserting a pair that already exists replaces
			// that row.
			db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		} finally {
			db.close();
		}
	}

	/**
	 * toValues leaves out both key columns, so an update never moves a row to another client or
	 * user.
	 */
	public void update(CacheEntry entry) {
		update(toValues(entry), entry.clientId, entry.userId);
	}

	public synchronized void delete(String userId) {
		SQLiteDatabase db = open();
		try {
			db.delete(TABLE, CLIENT_AND_USER, new String[] { WelvarenSDK.getClientId(), userId });
		} finally {
			db.close();
		}
	}

	/**
	 * Updating a user who has no row changes nothing, so this stores a value only for a user who
	 * is already recorded.
	 */
	public void saveValue(String userId, String value) {
		ContentValues values = new ContentValues();
		values.put("stored_value", value);
		update(values, WelvarenSDK.getClientId(), userId);
	}

	/** 本游戏的记录 */
	public List getEntries() {
		return query("client_id = ?", new String[] { WelvarenSDK.getClientId() }, null);
	}

	/** 本游戏的记录，最近登陆的在前 */
	public List getRecentEntries() {
		// Login times 300 and 100 come back with 300 first.
		return query("client_id = ?", new String[] { WelvarenSDK.getClientId() }, "login_time DESC");
	}

	/** 设备上所有游戏的记录 */
	public List getLocalEntries() {
		return query(null, null, null);
	}

	private static ContentValues toValues(CacheEntry entry) {
		ContentValues values = new ContentValues();
		values.put("login_time", entry.loginTime);
		values.put("login_count", entry.loginCount);
		values.put("stored_value", entry.storedValue);
		return values;
	}

	private synchronized void update(ContentValues values, String clientId, String userId) {
		SQLiteDatabase db = open();
		try {
			db.update(TABLE, values, CLIENT_AND_USER, new String[] { clientId, userId });
		} finally {
			db.close();
		}
	}

	/**
	 * synchronized orders calls only inside this process; other processes using the same file are
	 * not held by this lock.
	 */
	private synchronized List query(String selection, String[] args, String orderBy) {
		List entries = new ArrayList();
		SQLiteDatabase db = open();
		Cursor cursor = db.query(TABLE, new String[] { "client_id", "user_id", "login_time", "login_count", "stored_value" },
				selection, args, null, null, orderBy);
		try {
			while (cursor.moveToNext()) {
				CacheEntry entry = new CacheEntry();
				// The column indexes follow the order of the projection above.
				entry.clientId = cursor.getString(0);
				entry.userId = cursor.getString(1);
				entry.loginTime = cursor.getLong(2);
				entry.loginCount = cursor.getInt(3);
				entry.storedValue = cursor.getString(4);
				entries.add(entry);
			}
		} finally {
			cursor.close();
			db.close();
		}
		return entries;
	}
}
