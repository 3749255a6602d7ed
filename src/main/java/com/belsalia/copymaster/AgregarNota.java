/*
 * Provides the screen that creates a new note or edits an existing one in the "notes" table, with
 * the mode taken from the "type" extra ("add" or "edit"). onCreate reads the extras, labels the
 * button and fills the fields for editing. saveNote is reached from the button or the add_menu
 * item. It checks the fields in order and writes through NotesDatabase, where edits are keyed by
 * the title the note had on arrival. After a write it opens VerNota with the saved text.
 */
package com.belsalia.copymaster;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.notes.data.NotesDatabase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AgregarNota extends AppCompatActivity {

    /**
     * Mode read from the "type" extra in onCreate and checked again on every save; any value other
     * than "add" or "edit" leaves the button label unchanged and makes saveNote do nothing.
     */
    public String type;
    public Button addButton;
    /**
     * Title the note had when the screen opened; in edit mode it selects the row to update and is
     * what a new title is compared against before checking for duplicates.
     */
    public String noteTitle;

    public AdView adView;

    public NotesDatabase database;
    /**
     * Assigned in onCreate and read by saveNote, so onCreate must have run before any save.
     */
    public static EditText titleField;
    public static EditText contentField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agregar_nueva_nota);

        addButton = findViewById(R.id.button_Add);
        titleField = findViewById(R.id.editText_Titulo);
        contentField = findViewById(R.id.editText_Nota);

        Intent intent = getIntent();
        // The intent needs extras carrying a non-null "type", since equals is called on it below;
        // "title" and "content" are only used in edit mode.
        Bundle extras = intent.getExtras();

        noteTitle = extras.getString("title");
        String content = extras.getString("content");
        type = extras.getString("type");

        // In add mode the fields stay empty and only the button label is set.
        if (type.equals("add"))
            addButton.setText(getString(R.string.but_AddNote));
        else if (type.equals("edit")) {
            titleField.setText(noteTitle);
            contentField.setText(content);
            addButton.setText(getString(R.string.but_actualizar_addnote));
        }

        addButton.setOnClickListener(view -> saveNote());

        // The listener is empty, so nothing here waits for ad initialization before the banner
        // request below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        //Banner
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);

    }

    public final void saveNote() {
        // A fresh NotesDatabase helper is made on each save.
        database = new NotesDatabase(this);

        String title = titleField.getText().toString();
        String content = contentField.getText().toString();
        // Holds column 1 (title) of the last row queryNote returns; it stays "" when nothing is
        // returned. Title is non-empty by the time it is compared, so "" never matches.
        String vacio = "";
        String msj;

        // Checks run in order (empty title, empty content, duplicate title); the first failure
        // focuses the offending field, shows a centered toast and saves nothing.
        if (type.equals("add")) {
            if (title.equals("")) {
                msj = getString(R.string.toast_titulo);
                titleField.requestFocus();
                showToast(msj);
            } else if (content.equals("")) {
                msj = getString(R.string.toast_content);
                contentField.requestFocus();
                showToast(msj);
            } else {
                Cursor cursor = database.queryNote(title);
                // Only the last returned row survives the loop. Example: adding "Shopping" when a
                // row titled "Shopping" is returned leaves vacio = "Shopping" and the note is
                // refused.
                if (cursor.moveToFirst()) {
                    do {
                        vacio = cursor.getString(1);
                    } while (cursor.moveToNext());
                }
                cursor.close();

                if (vacio.equals(title)) {
                    titleField.requestFocus();
                    msj = getString(R.string.toast_titleigual);
                    showToast(msj);
                } else {
                    ContentValues values = new ContentValues();
                    values.put("title", title);
                    values.put("content", content);
                    database.getWritableDatabase().insert("notes", null, values);
                    // VerNota opens with the text just written; this activity is not finished, so
                    // it stays beneath it on the back stack.
                    Intent intent = new Intent(this, VerNota.class);
                    intent.putExtra("title", title);
                    intent.putExtra("content", content);
                    startActivity(intent);

                    Toast.makeText(this, getString(R.string.toast_save_icon), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (type.equals("edit")) {
            // Edit mode uses its own message resources for empty fields, unlike add mode.
            addButton.setText(getString(R.string.but_actualizar_addnote));
            if (title.equals("")) {
                msj = getString(R.string.Txt_title);
                titleField.requestFocus();
                showToast(msj);
            } else if (content.equals("")) {
                msj = getString(R.string.txt_content);
                contentField.requestFocus();
                showToast(msj);
            } else if (!title.equals(noteTitle) && DatabaseUtils.queryNumEntries(database.getReadableDatabase(),
                    "notes", "title=?", new String[]{title}) > 0) {
                // Renaming onto another note's title is refused, as in "add", so titles stay unique.
                titleField.requestFocus();
                // Example: editing note "A" to "B" while a "B" exists counts one row and lands
                // here; keeping the title "A" skips the count, because && stops once the title
                // equals noteTitle.
                msj = getString(R.string.toast_titleigual);
                showToast(msj);
            } else {
                // Actualiza la nota identificada por su título original
                ContentValues values = new ContentValues();
                values.put("title", title);
                values.put("content", content);
                // The where clause uses the original title, so a rename rewrites the title column
                // of every row that had the old title.
                database.getWritableDatabase().update("notes", values, "title=?", new String[]{noteTitle});

                Intent intent = new Intent(this, VerNota.class);
                intent.putExtra("title", title);
                intent.putExtra("content", content);
                startActivity(intent);

                Toast.makeText(this, getString(R.string.toast_save_icon), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Both menu resources go into the same menu, then one item with id Menu.FIRST is added for
        // onOptionsItemSelected to match.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        getMenuInflater().inflate(R.menu.menu_agregar, menu);
        super.onCreateOptionsMenu(menu);

        int base = Menu.FIRST;

        menu.add(base, base, Menu.NONE, R.string.menu_salir);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Declared final with a constant initializer, so it is a compile-time constant and can be
        // used as a case label.
        final int base = Menu.FIRST;

        switch(id) {
            case R.id.add_menu:
                // After saving, break falls through to the superclass call, whose result is
                // returned.
                saveNote();
                break;
            case base:
                // Clears all WebView cookies, then starts MainActivity as the root of a new task,
                // which clears every activity above it.
                CookieSyncManager.createInstance(this);
                CookieManager.getInstance().removeAllCookie();

                Intent Main = new Intent(this, MainActivity.class);
                Main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(Main);

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showToast(String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        // Vertically centered rather than at the default position near the bottom.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }

}
