/*
 * SQLite helper for one database with four media tables (playlist, history, favorite, download)
 * that share the text columns file, type, description and title, plus a category table of name and
 * image pairs. Every add method first deletes rows with the same key (file, or catname for
 * categories) and then inserts, so while writes go through this class each key has one row per
 * table; the schema itself has no keys or unique constraints. Add and remove methods close the
 * database when done, readers close only their cursor, and the delete-all methods close neither.
 * onUpgrade drops all five tables and recreates them, so raising the version erases every stored
 * row.
 */
package c.b.a.g;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import c.b.a.f.Category;
import c.b.a.f.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "MediaMrKunity";

    // Table names
    private static final String TABLE_PLAYLIST = "playlist";
    /**
     * The tables named here are the ones onCreate makes and onUpgrade drops; a new table has to be
     * added to both methods.
     */
    private static final String TABLE_HISTORY = "history";
    private static final String TABLE_FAVORITE = "favorite";
    private static final String TABLE_DOWNLOAD = "download";

    private static final String TABLE_CATEGORY = "category";

    // Column names
    private static final String KEY_MID = "file";
    /**
     * These column names equal the JSON keys MainFragment.loadJSON reads for each item, and each
     * reader below maps them back into a MediaItem by name.
     */
    private static final String KEY_MP3_NAME = "title";
    private static final String KEY_MP3_TYPE = "type";
    private static final String KEY_MP3_DESC = "description";

    /**
     * Columns of the category table, matching Category's two fields.
     */
    private static final String KEY_CAT_NAME = "catname";
    private static final String KEY_CAT_IMG = "catimg";

    /**
     * None of the CREATE statements declares a primary key or constraint, so rows inserted outside
     * the add methods can duplicate a key. Column order here differs from the MediaItem
     * constructor's argument order, which does not matter because readers look columns up by name.
     */
    private static final String CREATE_TABLE_DOWNLOAD =
            "CREATE TABLE " + TABLE_DOWNLOAD + "("
                    + KEY_MID + " TEXT,"
                    + KEY_MP3_TYPE + " TEXT,"
                    + KEY_MP3_DESC + " TEXT,"
                    + KEY_MP3_NAME + " TEXT" + ")";

    private static final String CREATE_TABLE_CATEGORY =
            "CREATE TABLE " + TABLE_CATEGORY + "("
                    + KEY_CAT_NAME + " TEXT,"
                    + KEY_CAT_IMG + " TEXT"+ ")";

    /**
     * Same four columns as the download, history and favorite tables, so one MediaItem can be
     * written to any of them.
     */
    private static final String CREATE_TABLE_PLAYLIST =
            "CREATE TABLE " + TABLE_PLAYLIST + "("
                    + KEY_MID + " TEXT,"
                    + KEY_MP3_TYPE + " TEXT,"
                    + KEY_MP3_DESC + " TEXT,"
                    + KEY_MP3_NAME + " TEXT" + ")";

    private static final String CREATE_TABLE_HISTORY =
            "CREATE TABLE " + TABLE_HISTORY + "("
            + KEY_MID + " TEXT,"
            + KEY_MP3_TYPE + " TEXT,"
            + KEY_MP3_DESC + " TEXT,"
            + KEY_MP3_NAME + " TEXT" + ")";

    private static final String CREATE_TABLE_FAVORITE =
            "CREATE TABLE " + TABLE_FAVORITE + "("
                    + KEY_MID + " TEXT,"
                    + KEY_MP3_TYPE + " TEXT,"
                    + KEY_MP3_DESC + " TEXT,"
                    + KEY_MP3_NAME + " TEXT" + ")";


    public Context mContext;

    /**
     * The null factory selects default cursors; the file is not opened here but on the first
     * getWritableDatabase call, which runs onCreate if the database does not exist yet.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file is first created; tables added here reach existing
        // installs only through onUpgrade after DATABASE_VERSION is raised.
        db.execSQL(CREATE_TABLE_CATEGORY);
        db.execSQL(CREATE_TABLE_PLAYLIST);
        db.execSQL(CREATE_TABLE_HISTORY);
        db.execSQL(CREATE_TABLE_FAVORITE);
        db.execSQL(CREATE_TABLE_DOWNLOAD);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade discards history, favorites, downloads, playlist and categories alike before
        // onCreate rebuilds them empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HISTORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYLIST);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DOWNLOAD);
        // Create tables again
        onCreate(db);
    }

    /**
     * Replaces the category with this name: adding ("A", "a.png") then ("A", "b.png") leaves one
     * row, ("A", "b.png"). A null name is bound as the text "null" by String.valueOf, so the
     * delete never matches the NULL row the insert stores, and each such add inserts another row.
     */
    public void AddtoCategory(Category item){
        SQLiteDatabase db = this.getWritableDatabase();
        //delete old data first
        db.delete(TABLE_CATEGORY, KEY_CAT_NAME + " = ?", new String[]{String.valueOf(item.getCatname())});
        ContentValues values_row = new ContentValues();
        values_row.put(KEY_CAT_NAME, item.getCatname());
        values_row.put(KEY_CAT_IMG, item.getCatimg());
        db.insert(TABLE_CATEGORY, null, values_row);
        // The next call reopens the database through getWritableDatabase.
        db.close(); // Closing database connection
    }

    /**
     * Same replace-by-file rule as the other add methods, applied to the playlist table that
     * getLatest and getAllDataPlaylistType read.
     */
    public void AddtoPlaylist(MediaItem item){
        SQLiteDatabase db = this.getWritableDatabase();
        //delete old data first
        db.delete(TABLE_PLAYLIST, KEY_MID + " = ?", new String[]{String.valueOf(item.getFile())});
        ContentValues values_row = new ContentValues();
        values_row.put(KEY_MID, item.getFile());
        values_row.put(KEY_MP3_NAME, item.getTitle());
        values_row.put(KEY_MP3_DESC, item.getDescription());
        values_row.put(KEY_MP3_TYPE, item.getType());
        db.insert(TABLE_PLAYLIST, null, values_row);
        db.close(); // Closing database connection
    }

    // Adding new history item
    public void addHistory(MediaItem item){
        SQLiteDatabase db = this.getWritableDatabase();
        //delete old data first
        db.delete(TABLE_HISTORY, KEY_MID + " = ?", new String[]{String.valueOf(item.getFile())});
        ContentValues values_row = new ContentValues();
        values_row.put(KEY_MID, item.getFile());
        values_row.put(KEY_MP3_NAME, item.getTitle());
        values_row.put(KEY_MP3_DESC, item.getDescription());
        values_row.put(KEY_MP3_TYPE, item.getType());
        db.insert(TABLE_HISTORY, null, values_row);
        db.close(); // Closing database connection
    }

    // Adding new favorite item
    public void AddtoFavorite(MediaItem item){
        SQLiteDatabase db = this.getWritableDatabase();
        //delete old data first
        db.delete(TABLE_FAVORITE, KEY_MID + " = ?", new String[]{String.valueOf(item.getFile())});
        ContentValues values_row = new ContentValues();
        values_row.put(KEY_MID, item.getFile());
        values_row.put(KEY_MP3_NAME, item.getTitle());
        values_row.put(KEY_MP3_DESC, item.getDescription());
        values_row.put(KEY_MP3_TYPE, item.getType());
        db.insert(TABLE_FAVORITE, null, values_row);
        db.close(); // Closing database connection
    }

    // Adding new download item
    public void AddtoDownload(MediaItem item){
        SQLiteDatabase db = this.getWritableDatabase();
        //delete old data first
        db.delete(TABLE_DOWNLOAD, KEY_MID + " = ?", new String[]{String.valueOf(item.getFile())});
        ContentValues values_row = new ContentValues();
        values_row.put(KEY_MID, item.getFile());
        values_row.put(KEY_MP3_NAME, item.getTitle());
        values_row.put(KEY_MP3_DESC, item.getDescription());
        values_row.put(KEY_MP3_TYPE, item.getType());
        db.insert(TABLE_DOWNLOAD, null, values_row);
        db.close(); // Closing database connection
    }


    // Getting All Items
    public List<MediaItem> getAllData() {
        // Returns every history row in storage order, which is insertion order for these keyless
        // tables but is not guaranteed without ORDER BY.
        List<MediaItem> dataList = new ArrayList<MediaItem>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_HISTORY;
        // Only the history table is read here; the database stays open after return and only the
        // cursor is closed.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Columns are found by name, so their order in the table does not matter.
                MediaItem data = new MediaItem(
                        cursor.getString(cursor.getColumnIndex(KEY_MID)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_NAME)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_DESC)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_TYPE)));
                dataList.add(data);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return list
        return dataList;
    }

    // Getting All Items
    public List<Category> getAllDataCategory() {
        // Each category row becomes one Category, in storage order with no ORDER BY.
        List<Category> dataList = new ArrayList<Category>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CATEGORY;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Category data = new Category(
                        cursor.getString(cursor.getColumnIndex(KEY_CAT_NAME)),
                        cursor.getString(cursor.getColumnIndex(KEY_CAT_IMG)));
                dataList.add(data);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return list
        return dataList;
    }

    // Getting All Items
    public List<MediaItem> getAllDataFavorite() {
        // Every favorite row, with no ORDER BY.
        List<MediaItem> dataList = new ArrayList<MediaItem>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_FAVORITE;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MediaItem data = new MediaItem(
                        cursor.getString(cursor.getColumnIndex(KEY_MID)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_NAME)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_DESC)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_TYPE)));
                dataList.add(data);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return list
        return dataList;
    }

    // Getting All Items
    public List<MediaItem> getAllDataDownload() {
        // Every download row, with no ORDER BY.
        List<MediaItem> dataList = new ArrayList<MediaItem>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_DOWNLOAD;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MediaItem data = new MediaItem(
                        cursor.getString(cursor.getColumnIndex(KEY_MID)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_NAME)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_DESC)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_TYPE)));
                dataList.add(data);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return list
        return dataList;
    }

    // Getting All Items
    public List<MediaItem> getAllDataPlaylistType(String type) {
        // Returns rows whose type equals the argument exactly; String.valueOf turns a null
        // argument into the text "null", so it matches rows storing that text and never rows whose
        // type is SQL NULL.
        List<MediaItem> dataList = new ArrayList<MediaItem>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_PLAYLIST + " WHERE " + KEY_MP3_TYPE + "=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(type)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MediaItem data = new MediaItem(
                        cursor.getString(cursor.getColumnIndex(KEY_MID)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_NAME)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_DESC)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_TYPE)));
                dataList.add(data);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return list
        return dataList;
    }

    // Getting Single Details
    public List<MediaItem> getSingleFavorite(String id) {
        // An empty list means the file has no favorite row; with writes through AddtoFavorite the
        // list holds at most one item.
        List<MediaItem> dataList = new ArrayList<MediaItem>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_FAVORITE + " WHERE file=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MediaItem data = new MediaItem(
                        cursor.getString(cursor.getColumnIndex(KEY_MID)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_NAME)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_DESC)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_TYPE)));
                dataList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }

    // Getting Single Details
    public List<MediaItem> getSingleDataDownload(String id) {
        // Same lookup as getSingleFavorite, on the download table.
        List<MediaItem> dataList = new ArrayList<MediaItem>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_DOWNLOAD + " WHERE file=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MediaItem data = new MediaItem(
                        cursor.getString(cursor.getColumnIndex(KEY_MID)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_NAME)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_DESC)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_TYPE)));
                dataList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return dataList;
    }

    // Getting All Items
    public List<MediaItem> getLatest() {
        List<MediaItem> dataList = new ArrayList<MediaItem>();
        // Select All SEARCH Query
        String selectQuery = "SELECT  * FROM " + TABLE_PLAYLIST + " ORDER BY RANDOM() LIMIT 70" ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MediaItem data = new MediaItem(
                        cursor.getString(cursor.getColumnIndex(KEY_MID)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_NAME)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_DESC)),
                        cursor.getString(cursor.getColumnIndex(KEY_MP3_TYPE)));
                dataList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return list
        return dataList;
    }

    /**
     * Deletes every favorite row whose file equals id, then closes the database.
     */
    public void removeFavorite(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FAVORITE, KEY_MID + " = ?", new String[]{id});
        db.close();
    }

    /**
     * Deletes every download row whose file equals id, then closes the database.
     */
    public void removeDownload(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_DOWNLOAD, KEY_MID + " = ?", new String[]{id});
        db.close();
    }

    /**
     * Removes the history row for the item's file.
     */
    public void deleteHistory(MediaItem item) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_HISTORY, KEY_MID + " = ?", new String[]{String.valueOf(item.getFile())});
        db.close();
    }
    /**
     * Empties the table but keeps its schema; unlike the single-row methods it leaves the database
     * open.
     */
    public void deleteAllDataPlaylist() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_PLAYLIST);
    }

    /**
     * Empties the category table and leaves the database open.
     */
    public void deleteAllDataCategory() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_CATEGORY);
    }

    /**
     * Empties the history table and leaves the database open.
     */
    public void deleteAllHistory() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_HISTORY);
    }
}
