/*
 * Holds one DatabaseHelper in a static instance so other classes can reach it. init must run
 * first, since getInstance returns null until then, and each init replaces the previous instance.
 */
package com.elvozo.database;

public class DatabaseHelperManager {

	private DatabaseHelper dbHelper;
	private static DatabaseHelperManager managerInstance;

	private DatabaseHelperManager(DatabaseHelper helper){
		dbHelper = helper;
	}
	
	public static void init(DatabaseHelper helper){
		managerInstance =  new DatabaseHelperManager(helper);
	}
	
	public static DatabaseHelperManager getInstance(){
		return managerInstance;
	}
	
	public DatabaseHelper getDatabaseHelper(){
		return dbHelper;
	}
}
