/*
 * Keeps the bookmarked words in one SQLite table, word_detail, with one row per saved word holding
 * its pronunciation and up to four meanings. addWords and bookmarked test for an existing row by
 * exact word match, getAllWords reads every row back as WordDetail objects, and deleteWord removes
 * rows by word. Each method opens the database and closes it before returning, so no connection is
 * held between calls.
 */
package com.dorvetor.com.English_Punjabi_Kosh;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String ID = "id";
    private static final String WORD = "word";
    private static final String PRO = "pro";
    private static final String MEAN1 = "meaning1";
    private static final String MEAN2 = "meaning2";
    private static final String MEAN3 = "meaning3";
    private static final String MEAN4 = "meaning4";
    private static final String TABLE_WORD = "word_detail";
    private static final String DATABASE_NAME = "Bookmark";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // This column order fixes the positions 0 to 6 that getAllWords reads by index, so adding
        // or reordering columns must be mirrored there.
        String CREATE_WORD_TABLE = "CREATE TABLE " + TABLE_WORD + "(" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + WORD + " TEXT," + PRO
                + " TEXT," + MEAN1 + " TEXT," + MEAN2 + " TEXT," + MEAN3 + " TEXT," + MEAN4 + " TEXT" + ")";
        db.execSQL(CREATE_WORD_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        // Any version change drops the table and recreates it empty, so every saved bookmark is
        // lost on upgrade.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_WORD);
        onCreate(sqLiteDatabase);
    }

    /**
     * Returns 1 when a row with this exact word already exists and inserts nothing; otherwise
     * inserts the row and returns 0. The match uses SQLite's default case-sensitive comparison, so
     * "Apple" and "apple" can both be stored.
     */
    int addWords(String word,String pro,String meaning1,String meaning2,String meaning3,String meaning4){
        SQLiteDatabase db=this.getWritableDatabase();
        int fl=0;
        String sts="select * from "+TABLE_WORD+" where word=?";
        Cursor cursor=db.rawQuery(sts,new String[]{word});
        if(cursor.getCount()>0)
            fl=1;
        else {
            ContentValues contentValues = new ContentValues();
            contentValues.put(WORD, word);
            contentValues.put(PRO, pro);
            contentValues.put(MEAN1, meaning1);
            contentValues.put(MEAN2, meaning2);
            contentValues.put(MEAN3, meaning3);
            contentValues.put(MEAN4, meaning4);
            db.insert(TABLE_WORD,null,contentValues);
            fl=0;
        }
        cursor.close();
        db.close();
        return fl;
    }

    /**
     * Returns 1 if any row has exactly this word and 0 otherwise, the same check addWords makes
     * but without inserting.
     */
    int bookmarked(String word){
        SQLiteDatabase db=this.getWritableDatabase();
        int fl=0;
        String st="select * from "+TABLE_WORD+" where word=?";
        Cursor cursor=db.rawQuery(st,new String[]{word});
        if(cursor.getCount()>0)
            fl=1;
        else
            fl=0;
        cursor.close();
        db.close();
        return fl;
    }


    /**
     * Rows come back in whatever order SQLite yields them, since there is no ORDER BY; an empty
     * table gives an empty list.
     */
    public List<WordDetail> getAllWords() {
        List<WordDetail> wordList = new ArrayList<WordDetail>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_WORD ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                WordDetail word = new WordDetail(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6));
                wordList.add(word);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return wordList;
    }
    public void deleteWord(String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row whose word equals the argument; a word with no matching row changes
        // nothing.
        db.delete(TABLE_WORD, WORD + " = ?", new String[] { String.valueOf(word) });
        db.close();
    }
}
