/*
 * Creates the SQLite schema for a game ranking store: when the database is first created it gets
 * one table, rank, with an auto-numbered id, a player name, a time and a photo number.
 */
package ellario.wallpaper.moving.view.removegame;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file does not exist yet, and SQLite assigns the id values.
        sqLiteDatabase.execSQL("create table rank(id integer primary key autoincrement," +
                "name text,time integer,photo integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
