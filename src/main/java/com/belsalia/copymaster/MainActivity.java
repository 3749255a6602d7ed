/*
 * Runs the home screen: it lists note titles read once from the "notes" table in onCreate and
 * routes the user to the other screens. selectedTitle is shared state: the list listeners set it,
 * and openNoteScreen, getSelectedContent and deleteNotes read it, so every note action works on a
 * title. A tap opens VerNota. A long press shows a dialog to view, delete or edit. The options
 * menu offers add, delete-all, finish and a search box that filters the list. After a deletion the
 * activity relaunches itself in a cleared task, which re-runs onCreate and so reloads the titles.
 * A banner and an interstitial are loaded at creation, and the interstitial, if ready, is shown
 * before the add screen.
 */
package com.belsalia.copymaster;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.notes.data.MainFullScreenCallback;
import app.notes.data.NotesDatabase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    public ListView listView;
    public TextView emptyView;

    /**
     * Filled once in onCreate and wrapped by both adapters; onCreateOptionsMenu relies on it
     * having been created already.
     */
    public List<String> noteTitles = null;

    public NotesDatabase database;
    /**
     * Notes are identified only by this title string; it must be set before
     * openNoteScreen("see"/"edit"), getSelectedContent or deleteNotes("delete") run.
     */
    public String selectedTitle;
    /**
     * Set up when the options menu is built and kept as the list's adapter from then on, so the
     * search filter acts on what is shown.
     */
    public ArrayAdapter<String> searchAdapter;

    //Agregar Banner
    public AdView adView;

    //Agregar Intersticial
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setTitle("CopyText");

        emptyView = findViewById(R.id.textView_Lista);
        listView = findViewById(R.id.listView_Lista);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        //Banner
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);

        //Intersticial
        AdRequest adRequest2 = new AdRequest(new AdRequest.Builder());

        // Loading is asynchronous: interstitialAd stays null until onAdLoaded runs, which is why
        // onClick checks for null.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest2, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                // Resetting to null on failure makes onClick skip the ad and go straight to the
                // add screen.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd1) {
                interstitialAd = interstitialAd1;
                Log.i("TAG", "onAdLoaded");
                // Inside the anonymous callback, this refers to the InterstitialAdLoadCallback
                // instance, not to MainActivity.
                interstitialAd.setFullScreenContentCallback(new MainFullScreenCallback(this));
            }
        });

        // Al hacer clic en el elemento de la lista
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // getItemAtPosition asks the current adapter, so while a search filter is active the
            // position maps into the filtered titles, not the full list.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Capture the note title from the list when a user clicks on it
                selectedTitle = (String) listView.getItemAtPosition(i);
                openNoteScreen("see");
            }
        });

        // Al hacer clic largo en el elemento de la lista
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // Returning true consumes the long press, so the tap listener does not also fire for
            // it.
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Capture the note title from the list when a user long clicks on it
                selectedTitle = (String) listView.getItemAtPosition(i);
                showNoteDialog("list"); // Show the dialog when a user long clicks on a list item
                return true;
            }
        });

        // llama a la base de datos
        database = new NotesDatabase(this);

        // Title is the second column, which is why index 1 is read below.
        String[] columns = {
                "_idNote",
                "title",
                "content"
        };

        // No selection, grouping or order is given, so every row is returned in the order SQLite
        // yields.
        Cursor cursor = database.getReadableDatabase().
                query("notes",
                columns, null, null, null, null, null);

        noteTitles = new ArrayList<>();

        // With no rows the empty-state text is set and the list stays empty; with rows that text
        // is left as the layout defines it.
        if (!cursor.moveToFirst())
            emptyView.setText(getString(R.string.Main_NoNotes));
        else {
            do {
                // Obtener la propiedad del título de la base de datos
                String title = cursor.getString(1);
                noteTitles.add(title);
            } while(cursor.moveToNext());
        }
        cursor.close();

        // Cree un adaptador de matriz a partir de los títulos alojados y rellene el ListView
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>
                (this, android.R.layout.simple_list_item_1, noteTitles);

        // Replaced by searchAdapter once the options menu is created.
        listView.setAdapter(arrayAdapter);

    }

    /**
     * Showing the interstitial does not block; the add screen is started right after the show call
     * in either case.
     */
    public void onClick(View view) {

        if (interstitialAd != null) {
            interstitialAd.show(this);
        }

        openAddNote("add");
    }

    /**
     * Static and given the activity explicitly so dialog listeners can call it; it replaces
     * activity.database. "delete" removes every row titled selectedTitle and toasts, "deletes"
     * removes all rows silently, and any other type deletes nothing. The helper is closed in all
     * cases.
     */
    public static void deleteNotes(MainActivity activity, String type) {

        activity.database = new NotesDatabase(activity);
        String title = activity.selectedTitle;

        if (type.equals("delete")) {
            // Eliminación de una nota por su título
            activity.database.getWritableDatabase().delete("notes", "title=?", new String[]{title});
            Toast.makeText(activity, activity.getString(R.string.toast_eliminar_ver), Toast.LENGTH_SHORT).show();
        } else if (type.equals("deletes"))
            activity.database.getWritableDatabase().delete("notes", null, null); // Eliminar todas las notas
        activity.database.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        getMenuInflater().inflate(R.menu.menusearch, menu);

        // Wraps the same noteTitles list; setting it replaces the adapter from onCreate, so the
        // adapter being filtered is the one the ListView shows.
        searchAdapter = new ArrayAdapter<>
                (this, android.R.layout.simple_list_item_1, noteTitles);

        listView.setAdapter(searchAdapter);

        // Menu.FIRST is 1, so the added items get ids 1, 2 and 3, which are what
        // onOptionsItemSelected switches on.
        int baseId = Menu.FIRST;

        menu.add(baseId, baseId, Menu.NONE, R.string.menu_crear);

        menu.add(baseId + 1, baseId + 1, Menu.NONE, R.string.menu_eliminar_todas);

        menu.add(baseId + 2, baseId + 2, Menu.NONE, R.string.menu_salir);

        MenuItem searchget = menu.findItem(R.id.searchMenu);
        // The searchMenu item's action view must be an android.widget.SearchView, or this cast
        // throws ClassCastException.
        SearchView searchView = (SearchView) searchget.getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submission to the SearchView's default handling;
                // filtering happens only on text change.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String s) {
                // The adapter is set again on each change, then the filter runs asynchronously and
                // the list updates when it finishes; an empty string shows all titles again.
                listView.setAdapter(searchAdapter);
                searchAdapter.getFilter().filter(s);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch(id) {
            // Ids from the inflated menu resources match none of these cases and go to the
            // superclass.
            case Menu.FIRST:
                openNoteScreen("add");
                return true;
            case Menu.FIRST + 1:
                showNoteDialog("deletes");
                return true;
            case Menu.FIRST + 2:
                // Only closes this activity; unlike the other screens' return paths, cookies are
                // not cleared here.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Esta función toma un argumento de cadena y, si es "add", abre la pantalla para agregar una nota
     */
    public final void openAddNote(String type) {

        // Any type other than "add" does nothing; the "add" intent matches openNoteScreen("add").
        if (type.equals("add")) {
            Intent addNote = new Intent(this, AgregarNota.class);
            addNote.putExtra("type", "add");
            startActivity(addNote);
        }
    }

    /**
     * Esta función toma un argumento de cadena para comprobar en qué pantalla abrir para ir
     */
    public void openNoteScreen(String type) {

        if (type.equals("add")) {
            Intent addNote = new Intent(this, AgregarNota.class);
            addNote.putExtra("type", "add");
            startActivity(addNote);
        } else if (type.equals("edit")) {
            // For editing, content is reread from the database by selectedTitle rather than taken
            // from the list, which holds titles only.
            String content = getSelectedContent();

            Intent editNote = new Intent(this, AgregarNota.class);
            editNote.putExtra("type", "edit");
            editNote.putExtra("title", selectedTitle);
            editNote.putExtra("content", content);
            startActivity(editNote);
        } else if (type.equals("see")) {
            String content = getSelectedContent();

            Intent addNote = new Intent(this, VerNota.class);
            addNote.putExtra("title", selectedTitle);
            addNote.putExtra("content", content);
            startActivity(addNote);
        }
    }

    /**
     * Esta función mostrará el cuadro de diálogo para tener una acción sobre la lista
     */
    public final void showNoteDialog(String type) {
        // One dialog whose buttons depend on type; a type other than "list" or "deletes" shows a
        // dialog with no title or buttons.
        AlertDialog dialog = new AlertDialog.Builder(this).create();

        if (type.equals("list")) {
            dialog.setTitle(getString(R.string.msj_title_of_note) + ": " + selectedTitle);
            dialog.setMessage(getString(R.string.msj_action));

            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.but_click_note_ver), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    openNoteScreen("see");
                }
            });

            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.but_click_note_delete), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The row is deleted before the restart, so the new instance's onCreate no
                    // longer lists it.
                    deleteNotes(MainActivity.this, "delete");
                    // Refresh the Activity
                    Intent refresh = getIntent();
                    // Reusing the launch intent with NEW_TASK and CLEAR_TASK finishes the current
                    // task's activities, this one included, and starts a fresh MainActivity that
                    // reloads the titles.
                    refresh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(refresh);
                }
            });

            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.but_click_note_edit), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    openNoteScreen("edit");
                }
            });

        } else if (type.equals("deletes")) {
            dialog.setTitle(getString(R.string.msj_confirmation));
            dialog.setMessage(getString(R.string.msj_action));

            // Empty listener: the button only dismisses the dialog, so nothing is deleted.
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.msj_cancelar), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });

            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.but_click_note_delete), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    deleteNotes(MainActivity.this, "deletes");
                    // Refresh the Activity
                    Intent refresh = getIntent();
                    refresh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(refresh);
                }
            });
        }

        dialog.show();
    }

    /**
     * Esta función obtendrá su contenido de la base de datos
     */
    public String getSelectedContent() {
        // Reads column index 2 of each row queryNote returns; the last row wins, and "" is
        // returned when none are found.
        String content = "";
        database = new NotesDatabase(this);
        Cursor cursor = database.queryNote(selectedTitle);
        if (cursor.moveToFirst()) {
            do {
                content = cursor.getString(2);
            }while(cursor.moveToNext());
        }
        cursor.close();
        return content;
    }

}
