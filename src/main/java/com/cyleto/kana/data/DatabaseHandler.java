package com.cyleto.kana.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyleto.kana.view.Practice;

import java.util.ArrayList;

/**
 * This is database helper and handler class. 
 * This class handles the functions used to manipulate the database. 
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 5;

    // Database Name
    private static final String DATABASE_NAME = "AlphabetPractice";
    
    // Practice table name
    private static final String TABLE_PRACTICE = "practice";
    
    // Practices Table Columns names
    private static final String COLUMN_PRACTICE_DATE = "practiceDate";
    private static final String COLUMN_CORRECT_ANSWERS = "correctAnswers";
    private static final String COLUMN_ALL_ANSWERS = "allAnswers";
    private static final String COLUMN_PRACTICE_TYPE = "practiceType";
    private static final String COLUMN_KANA_SECTION = "kanaSection";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    	
        // The table has no declared key, so rows are told apart only by SQLite's implicit ROWID.
        // INT(4) gets integer affinity, and its width is ignored.
        String CREATE_PRACTICE_TABLE = "CREATE TABLE " + TABLE_PRACTICE + 
		        					  "(" +
		        					  COLUMN_PRACTICE_DATE + " VARCHAR," +
		        					  COLUMN_CORRECT_ANSWERS + " INT(4)," +
		        					  COLUMN_ALL_ANSWERS + " INT(4)," + 
		        					  COLUMN_PRACTICE_TYPE + " VARCHAR, " +
		        					  COLUMN_KANA_SECTION + " VARCHAR" + 
		        					  ")";
        
        db.execSQL(CREATE_PRACTICE_TABLE);
    }

    /**
     * Any rise in DATABASE_VERSION drops the table and all stored history with it. No data is
     * migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRACTICE);
        //Create tables again
        onCreate(db);
    }

    /**
     * Adds a new row of practice in the Practices Table.
     * @param practice
     */
    public void addPractice(Practice practice) {

    	SQLiteDatabase db = this.getWritableDatabase();
    	
    	//Do not write on DB if the AllAnswers is not greater than zero
    	if(practice.getAllAnswers() > 0 ){
    		
	
			// This is reached only when at least one answer was given, so rows written through
			// this class always have allAnswers above zero.
			ContentValues values = new ContentValues();
			values.put(COLUMN_PRACTICE_DATE, practice.getPracticeDate()); // practice date
			values.put(COLUMN_CORRECT_ANSWERS, practice.getCorrectAnswers()); // correct answers
			values.put(COLUMN_ALL_ANSWERS, practice.getAllAnswers()); // all answers
			values.put(COLUMN_PRACTICE_TYPE, practice.getPracticeType()); // kana to romaji
			values.put(COLUMN_KANA_SECTION, practice.getKanaSection()); // combination/base/etc
	
			// Inserting Row
			db.insert(TABLE_PRACTICE, null, values);
    	}
    	db.close(); // Closing database connection
    }

    /**
     * Returns all Practices in the SQLite database.
     * @return practiceList
     */
    public ArrayList<Practice> getAllPractices() {
        
    	String selectQuery = "SELECT  * FROM " + TABLE_PRACTICE;
     
        SQLiteDatabase db = this.getWritableDatabase();
        
        
        Cursor cursor = db.rawQuery(selectQuery, null);

        ArrayList<Practice> practiceList = readCursor(cursor);

        cursor.close();
        db.close();

        return practiceList;
    }

    /**
     * Returns the Practices of the given practice type.
     * @return practiceList
     */
    public ArrayList<Practice> getPracticesByType(String practiceType) {
        
    	
    	SQLiteDatabase db = this.getReadableDatabase();
                
        Cursor cursor = db.query(TABLE_PRACTICE, new String[] { COLUMN_PRACTICE_DATE, COLUMN_CORRECT_ANSWERS,
        							COLUMN_ALL_ANSWERS,COLUMN_PRACTICE_TYPE, COLUMN_KANA_SECTION}, 
        															COLUMN_PRACTICE_TYPE + "= ?", new String[] { practiceType }, 
        																null, null, null, null);
        
        ArrayList<Practice> practiceList = readCursor(cursor);

        cursor.close();
        db.close();

        return practiceList;	
    }
    

    /**
     * Returns the Practices of the given kana section.
     * @return practiceList
     */
    public ArrayList<Practice> getPracticesBySection(String kanaSection) {
    	
    	SQLiteDatabase db = this.getWritableDatabase();
                
        Cursor cursor = db.query(TABLE_PRACTICE, new String[] { COLUMN_PRACTICE_DATE, COLUMN_CORRECT_ANSWERS,
        							COLUMN_ALL_ANSWERS,COLUMN_PRACTICE_TYPE, COLUMN_KANA_SECTION}, 
        															COLUMN_KANA_SECTION + "= ?", new String[] { kanaSection }, 
        																null, null, null, null);
        
        ArrayList<Practice> practiceList = readCursor(cursor);

        cursor.close();
        db.close();

        return practiceList;	
    }
    
    /**
     * Returns the Practices of the given practice type and kana section.
     * @return practiceList
     */
    public ArrayList<Practice> getPracticesBySectionType(String pType, String kanaSection) {
    	
    	// Parameter order is type, then section, which is the reverse of
    	// deletePracticesBySectionType.
    	SQLiteDatabase db = this.getWritableDatabase();
                
        Cursor cursor = db.query(TABLE_PRACTICE, new String[] { COLUMN_PRACTICE_DATE, COLUMN_CORRECT_ANSWERS,
        							COLUMN_ALL_ANSWERS, COLUMN_PRACTICE_TYPE, COLUMN_KANA_SECTION}, 
							        		COLUMN_PRACTICE_TYPE + " = ? AND " + COLUMN_KANA_SECTION + "=?", new String[] { pType,kanaSection }, 
							        				null, null, null, null);
        
        ArrayList<Practice> practiceList = readCursor(cursor);

        cursor.close();
        db.close();

        return practiceList;	
    }
    
    /**
     * Deletes the practices which have the kanaSection and pType
     * @param kanaSection
     * @param pType
     */
    public void deletePracticesBySectionType(String kanaSection,String pType) {
        
    	SQLiteDatabase db = this.getWritableDatabase();
        // Parameter order is section, then type, which is the reverse of
        // getPracticesBySectionType.
        db.delete(TABLE_PRACTICE, COLUMN_KANA_SECTION + " = ? AND " + COLUMN_PRACTICE_TYPE + " =?" , 
        						  new String[] {kanaSection,pType});
        db.close();
   
    }
    
    /**
     * Deletes the Practices which have the kanaSection.
     * @param kanaSection 
     */
    public void deletePracticesBySection(String kanaSection) {
        
    	SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PRACTICE, COLUMN_KANA_SECTION + " = ?" , new String[] {kanaSection});
        db.close();
   
    }
    
    /**
     * Deletes the Practices which have the practiceType.
     */
    public void deletePracticesByType(String practiceType) {
        
    	SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PRACTICE, COLUMN_PRACTICE_TYPE + " = ?" , new String[] {practiceType});
        db.close();
   
    }
    
    /**
     * Deletes all Practices.
     */
    public void deleteAllPractices() {
        
    	SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row.
        db.delete(TABLE_PRACTICE, null , null);
        db.close();
    }
    
  

    /**
     * Returns how many Practices are in the DB.
     * @return
     */
    public int getPracticeCount() {
        // This counts by fetching every row, so its cost grows with the table.
        String countQuery = "SELECT * FROM " + TABLE_PRACTICE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /**
     * This function  Updates the last practice in the SQLite database and Returns the number of affected rows.
     * @param practice
     * @return affectedRows
     */
    public int updateTheLastOne(Practice practice) {
    	
    	// -1 means nothing was attempted because the practice had no answers. Otherwise the result
    	// is the count of rows changed.
    	int affectedRows =-1;
    	
    	if(practice.getAllAnswers() > 0 ){
	    	SQLiteDatabase db = this.getWritableDatabase();
	
	    	// This targets the row with the highest ROWID, which is normally the latest insert. On
	    	// an empty table the subquery gives NULL and no row matches, so 0 is returned.
	    	String whereClause = " ROWID = (SELECT MAX(ROWID) FROM " + TABLE_PRACTICE + " )";
	    
			ContentValues values = new ContentValues();
			values.put(COLUMN_CORRECT_ANSWERS, practice.getCorrectAnswers()); // correct ans
			values.put(COLUMN_ALL_ANSWERS, practice.getAllAnswers()); // all ans
			values.put(COLUMN_PRACTICE_TYPE, practice.getPracticeType()); // type
			values.put(COLUMN_PRACTICE_DATE, practice.getPracticeDate()); // practice date
			values.put(COLUMN_KANA_SECTION , practice.getKanaSection()); // KanaSection
	
	    	affectedRows = db.update(TABLE_PRACTICE, values, whereClause, null);
	    	
	    	db.close();
    	}
    	
		return affectedRows;
    }

    /**
     * Reads the cursor and returns the list of Practices
     * @param cursor
     * @return
     */
    private ArrayList<Practice> readCursor(Cursor cursor){
    	
        Practice singlePractice ;
        ArrayList<Practice> practiceList = new ArrayList<Practice>();
        
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	singlePractice = new Practice();
            	// Columns are found by name, so the column order in a query does not matter. Every
            	// query feeding this method must still select all five columns.
            	singlePractice.setPracticeDate(cursor.getString(cursor.getColumnIndex(COLUMN_PRACTICE_DATE)));
            	singlePractice.setCorrectAnswers(cursor.getInt(cursor.getColumnIndex(COLUMN_CORRECT_ANSWERS)));
            	singlePractice.setAllAnswers(cursor.getInt(cursor.getColumnIndex(COLUMN_ALL_ANSWERS)));
            	singlePractice.setPracticeType(cursor.getString(cursor.getColumnIndex(COLUMN_PRACTICE_TYPE)));
            	singlePractice.setKanaSection(cursor.getString(cursor.getColumnIndex(COLUMN_KANA_SECTION)));
            	
                // Adding practices to list
                practiceList.add(singlePractice);
            } while (cursor.moveToNext());
        }

        return practiceList;
    }
}
