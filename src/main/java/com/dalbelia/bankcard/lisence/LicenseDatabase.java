package com.dalbelia.bankcard.lisence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The copy of the licence kept in the database (table wt_lsc, row _id 1, column wt_content).
 */
public class LicenseDatabase extends SQLiteOpenHelper {

	public LicenseDatabase(Context context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists wt_lsc(_id integer primary key, wt_content text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}

	/**
	 * wt_content of the first row found, "" when there is none, null when the database can't be read.
	 */
	public String query(String sql, String[] args) {
		try {
			Cursor cursor = getReadableDatabase().rawQuery(sql, args);
			try {
				return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("wt_content")) : "";
			} finally {
				cursor.close();
				close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void execute(String sql, Object[] args) {
		getWritableDatabase().execSQL(sql, args);
		close();
	}
}
