package app.notes.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The notes database. Its table "notes" keeps the columns in the order the screens read them:
 * 0 "_idNote", 1 "title", 2 "content".
 */
public class NotesDatabase extends SQLiteOpenHelper {

    public NotesDatabase(Context context) {
        super(context, "notes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notes (_idNote INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Rows whose title equals the given one, with all three columns in the table's order.
     */
    public Cursor queryNote(String title) {
        return getReadableDatabase().query("notes", new String[]{"_idNote", "title", "content"},
                "title=?", new String[]{title}, null, null, null);
    }
}
