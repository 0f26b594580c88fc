/*
 * Reads, inserts, updates and deletes rows of the menuoffers table, each pairing a url with a
 * bitmap string, through the database helper held in CSMagStart.db. Reads return a
 * DBmenuoffersData carrying a row count plus the url and bitmap, which stay "Empty" when no row is
 * found. Each method runs a single statement.
 */
package com.dorribex.library;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class menuoffersDB01 {
    static Cursor constantsCursor = null;

    /**
     * Takes a one-based position ordered by _ID, and 0 or any negative value is raised to row 0,
     * so 0 and 1 both read the first row. The count is the whole table's size, so asking for 5 on
     * a 3-row table gives count 3 with url and bitmap left as "Empty".
     */
    public static DBmenuoffersData readmenuoffersDB(int DBQuery01menuoffers) {
        String ANDREWQuery01Level1 = "SELECT _ID, menuoffers_url, menuoffers_bitmap FROM menuoffers ORDER BY _ID";
        constantsCursor = CSMagStart.db.getReadableDatabase().rawQuery(ANDREWQuery01Level1, null);
        constantsCursor.moveToFirst();
        int DBQuery02menuoffersposition = DBQuery01menuoffers - 1;
        if (DBQuery02menuoffersposition <= -1) {
            DBQuery02menuoffersposition = 0;
        }
        int OutDBcountmenuoffers = constantsCursor.getCount();
        String OutDBmenuoffers_url = "Empty";
        String OutDBmenuoffers_bitmap = "Empty";
        if (constantsCursor.moveToPosition(DBQuery02menuoffersposition)) {
            OutDBmenuoffers_url = constantsCursor.getString(1);
            OutDBmenuoffers_bitmap = constantsCursor.getString(2);
        }
        constantsCursor.close();
        return new DBmenuoffersData(OutDBcountmenuoffers, OutDBmenuoffers_url, OutDBmenuoffers_bitmap);
    }

    /**
     * Matches the url exactly; when several rows share it, the count reports all of them but only
     * the first returned row's values are read.
     */
    public static DBmenuoffersData readmenuoffersDBmenuoffers(String DBQuery01menuoffers_url) {
        String ANDREWQuery01Level1 = "SELECT _ID, menuoffers_url, menuoffers_bitmap FROM menuoffers WHERE menuoffers_url= ?";
        constantsCursor = CSMagStart.db.getReadableDatabase().rawQuery(ANDREWQuery01Level1, new String[]{String.valueOf(DBQuery01menuoffers_url)});
        constantsCursor.moveToFirst();
        String OutDBmenuoffers_url = "Empty";
        String OutDBmenuoffers_bitmap = "Empty";
        int OutDBcountmenuoffers = constantsCursor.getCount();
        if (OutDBcountmenuoffers != 0) {
            OutDBmenuoffers_url = constantsCursor.getString(1);
            OutDBmenuoffers_bitmap = constantsCursor.getString(2);
        }
        constantsCursor.close();
        return new DBmenuoffersData(OutDBcountmenuoffers, OutDBmenuoffers_url, OutDBmenuoffers_bitmap);
    }

    /**
     * Rewrites the bitmap of every row with this url; a url with no row changes nothing and adds
     * no row.
     */
    public static void writemenuoffersDB_newmenuoffers_bitmap(String DBQuery01menuoffers_url, String DBQuery01menuoffers_bitmap) {
        SQLiteDatabase db = CSMagStart.db.getWritableDatabase();
        String ANDREWQuery02Level1 = "UPDATE menuoffers SET MENUOFFERS_BITMAP = ? WHERE MENUOFFERS_URL = ?";
        db.execSQL(ANDREWQuery02Level1, new Object[]{String.valueOf(DBQuery01menuoffers_bitmap), String.valueOf(DBQuery01menuoffers_url)});
    }

    public static void writemenuoffersDB_newmenuoffers(String DBQuery01menuoffers_url, String DBQuery01menuoffers_bitmap) {
        SQLiteDatabase db = CSMagStart.db.getWritableDatabase();
        String ANDREWQuery02Level1 = "INSERT INTO menuoffers (MENUOFFERS_URL,MENUOFFERS_BITMAP) VALUES(?,?)";
        // String.valueOf binds a null argument as the text "null" rather than as SQL NULL.
        db.execSQL(ANDREWQuery02Level1, new Object[]{String.valueOf(DBQuery01menuoffers_url), String.valueOf(DBQuery01menuoffers_bitmap)});
    }

    public static void deletemenuoffersDB_newmenuoffers(String OutDBmenuoffers_url) {
        SQLiteDatabase db = CSMagStart.db.getWritableDatabase();
        String ANDREWQuery02Level1 = "DELETE FROM menuoffers WHERE menuoffers_url = (?)";
        db.execSQL(ANDREWQuery02Level1, new Object[]{String.valueOf(OutDBmenuoffers_url)});
    }
}
