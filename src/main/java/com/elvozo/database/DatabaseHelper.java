/*
 * Creates and queries one SQLite table of kavidhai rows, each holding the text, two image columns
 * and a favorite flag. Callers add rows with insertKavidhai, read all rows or only favorite rows
 * as cursors, count rows, and set the flag by id; every call opens the database through
 * getWritableDatabase.
 */
package com.elvozo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	private static final String TAG = "DatabaseHelper";
	/**
	 * The two values written to is_favorite; FAVORITE is the value getFavoriteKavidhaigal filters
	 * on.
	 */
	public static final int FAVORITE = 1;
	public static final int UN_FAVORITE = 0;
	
	public static final String DATABASE_NAME = "kadhalithupaar.db";
	public static final int DATABASE_VERSION = 1;

	public static final String TABLE_KAVIDHAI = "kavidhaigal";
	public static final String COLUMN_KAVIDHAI_ID = "_id";
	public static final String COLUMN_KAVIDHAI = "kavidhai";
	public static final String COLUMN_ISFAVORITE = "is_favorite";
	public static final String COLUMN_IMAGE_POTRAIT_URL = "image_potrait";
	public static final String COLUMN_IMAGE_LANDSCAPE_URL = "image_landscape";
	
	/**
	 * is_favorite defaults to 0, which equals UN_FAVORITE, so new rows start unfavored;
	 * insertKavidhai fills only the text, leaving both image columns null.
	 */
	String CREATE_KAVIDHAI_TABLE = "CREATE TABLE IF NOT EXISTS " + 
			TABLE_KAVIDHAI 				+ 	" ("+
			COLUMN_KAVIDHAI_ID 			+ 	" INTEGER PRIMARY KEY AUTOINCREMENT," +
			COLUMN_KAVIDHAI 			+ 	" TEXT," +
			COLUMN_IMAGE_POTRAIT_URL 	+ 	" TEXT," +
			COLUMN_IMAGE_LANDSCAPE_URL 	+ 	" TEXT," +
			COLUMN_ISFAVORITE 			+ 	" INTEGER DEFAULT 0)";

	Context context;
	
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.v(TAG, "OnCreate");
		db.execSQL(CREATE_KAVIDHAI_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.v(TAG, "onUpgrade");
	}

	public void insertKavidhai(String kavidhai){
		ContentValues values = new ContentValues();
		values.put(COLUMN_KAVIDHAI, kavidhai);
		
	    long id = getWritableDatabase().insert(TABLE_KAVIDHAI, null, values);
	    // insert returns the new row id, or -1 if the insert failed; the id is only logged, not
	    // returned.
	    Log.v("request inserted", ""+id);
	}
	
	public Cursor getFavoriteKavidhaigal() {
		String selection = COLUMN_ISFAVORITE + "=?";
		return getWritableDatabase().query(TABLE_KAVIDHAI, 
				null, selection, new String[]{String.valueOf(FAVORITE)}, null, null, null, null);
	}
	
	public Cursor getAllKavidhaigal() {
		// A distinct query grouped by the kavidhai text, so rows with identical text come back as
		// one row, ordered by ascending _id.
		return getWritableDatabase().query(true,TABLE_KAVIDHAI, 
				null, null, null, COLUMN_KAVIDHAI, null,COLUMN_KAVIDHAI_ID+ " ASC", null);
	}
	
	public long getNumberOfRecords() {
		// Counts every row, including duplicates that getAllKavidhaigal groups into one.
		return DatabaseUtils.queryNumEntries(getWritableDatabase(), TABLE_KAVIDHAI);
	}
	
	public void setFavoriteById(int kavidhaiId, int isFavorite) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_ISFAVORITE, isFavorite);
		
		// The id is concatenated into the where clause; an unknown id updates zero rows, which
		// shows only in the log.
		int updatedRows = getWritableDatabase().update(TABLE_KAVIDHAI,
				values, COLUMN_KAVIDHAI_ID + "=" + kavidhaiId, null);
		Log.e("updated rows"," updated "+ updatedRows);
	}
}
