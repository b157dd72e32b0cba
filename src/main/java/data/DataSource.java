/*
 * Stores and loads the launcher's item list in a SQLite table. One lazily made shared instance
 * serves every caller, and its methods are synchronized, so a load cannot run during a save. Every
 * call opens a new helper and closes it before returning. saveSongs replaces the whole table in
 * list order, and loadSongs reads it back ordered by _id.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.model.AppItem;

/**
 * The launcher's saved items, in the "songs" table of the app's database, in their saved order.
 */
public class DataSource {

    public static DataSource instance;

    public static synchronized DataSource getInstance() {
        if (instance == null) {
            instance = new DataSource();
        }
        return instance;
    }

    public SQLiteOpenHelper openHelper(Context context) {
        // Version 1; the table is created the first time the database is opened.
        return new SQLiteOpenHelper(context, "launcher.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE songs (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, package TEXT, class TEXT, type TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized List<AppItem> loadSongs(Context context) {
        List<AppItem> items = new ArrayList<>();
        SQLiteOpenHelper helper = openHelper(context);
        // The column indices below follow this projection order, and ordering by _id returns rows
        // in the order they were inserted.
        try (Cursor cursor = helper.getReadableDatabase().query("songs", new String[]{"_id", "name", "package", "class", "type"}, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                AppItem item = new AppItem();
                item.id = cursor.getInt(0);
                item.name = cursor.getString(1);
                item.packageName = cursor.getString(2);
                item.className = cursor.getString(3);
                item.type = cursor.getString(4);
                items.add(item);
            }
        } finally {
            // Closed even if the query throws.
            helper.close();
        }
        return items;
    }

    /**
     * Replaces the saved items with these, in this order.
     */
    public synchronized void saveSongs(Context context, List<AppItem> items) {
        SQLiteOpenHelper helper = openHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // If an insert throws, endTransaction runs without setTransactionSuccessful and rolls
            // back, which keeps the old rows.
            db.delete("songs", null, null);
            for (AppItem item : items) {
                ContentValues values = new ContentValues();
                values.put("name", item.name);
                values.put("package", item.packageName);
                values.put("class", item.className);
                values.put("type", item.type);
                // AUTOINCREMENT never reuses ids, so each save gives fresh, increasing ids, and
                // the item is updated to match; insert returns -1 when it fails.
                item.id = (int) db.insert("songs", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            helper.close();
        }
    }
}
