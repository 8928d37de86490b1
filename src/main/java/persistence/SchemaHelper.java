/*
 * Creates both tables when SQLiteOpenHelper makes a new database; the null factory gives default
 * cursors.
 */
package persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the event database and creates its two tables. */
public class SchemaHelper extends SQLiteOpenHelper {
    public SchemaHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY aliases SQLite's rowid, so omitted ids are assigned on insert.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, timestamp_ms INTEGER NOT NULL)");
        // UNIQUE (backend_name, priority) allows one row per pair; inserting a duplicate pair
        // fails with a constraint error.
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, UNIQUE (backend_name, priority))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
