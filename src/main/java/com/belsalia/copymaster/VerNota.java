/*
 * Shows one note's title and content exactly as passed in the extras; the database is not read
 * again here. The copy button puts the content on the clipboard and first shows the interstitial
 * if one has loaded. The menu can open AgregarNota in edit mode with the same values, confirm and
 * delete every row with this title, or go back to MainActivity. Leaving for MainActivity always
 * clears cookies and starts it in a cleared task, so the list is reloaded.
 */
package com.belsalia.copymaster;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.notes.data.NoteFullScreenCallback;
import app.notes.data.NotesDatabase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class VerNota extends AppCompatActivity {

    /**
     * Set once from the extras and not refreshed; noteTitle is the key used for deletion and
     * passed on for editing.
     */
    public String noteTitle, noteContent;
    public TextView titleView, contentView;
    public NotesDatabase database;
    public final static int defaultFlag = 0;

    //Anuncio Banner
    public AdView adView;

    //Anuncio Intersticial
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ver_nota);

        Intent intent = getIntent();
        // Extras must be present; a missing "title" or "content" only leaves that TextView empty.
        Bundle extras = intent.getExtras();

        noteTitle = extras.getString("title");
        noteContent = extras.getString("content");
        titleView = findViewById(R.id.textView_Titulo);
        contentView = findViewById(R.id.textView_Content);
        titleView.setText(noteTitle);
        contentView.setText(noteContent);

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

        // Loaded asynchronously; until onAdLoaded runs, interstitialAd is null and copiarContent
        // skips the ad.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest2, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd1) {
                interstitialAd = interstitialAd1;
                Log.i("TAG", "onAdLoaded");
                // this here is the load callback object, not the activity, since it sits inside
                // the anonymous class.
                interstitialAd.setFullScreenContentCallback(new NoteFullScreenCallback(this));
            }
        });


    }

    /**
     * The copy and toast happen straight after show returns, without waiting for the ad to be
     * closed.
     */
    public void copiarContent(View view) {

        if (interstitialAd != null) {
            interstitialAd.show(this);
        }

        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text currently in the view, which is noteContent set in onCreate, under the
        // clip label "textView_Content".
        ClipData clip = ClipData.newPlainText("textView_Content", contentView.getText().toString());
        clipboard.setPrimaryClip(clip);

        Toast.makeText(this, getString(R.string.toast_copy_ver), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        getMenuInflater().inflate(R.menu.menu_vernota, menu);

        menu.findItem(R.id.borrar_note);

        menu.findItem(R.id.editar_note);

        super.onCreateOptionsMenu(menu);

        // Added items get ids 1, 2 and 3, which are what the switch in onOptionsItemSelected
        // matches.
        int base = Menu.FIRST;

        menu.add(base, base, Menu.NONE, R.string.menu_editar);

        menu.add(base + 1, base + 1, Menu.NONE, R.string.menu_eliminar);

        menu.add(base + 2, base + 2, Menu.NONE, R.string.menu_salir);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        final int edit = Menu.FIRST;

        // Resource-defined items are handled by these ifs without returning; the switch then
        // matches none of them and the superclass result is returned.
        if (id == R.id.borrar_note)
            confirmDelete();
        if (id == R.id.editar_note) {
            navigateTo("edit");
            Toast.makeText(this, getString(R.string.toast_edit_icon), Toast.LENGTH_SHORT).show();
        }

        switch(id) {
            case edit:
                navigateTo("edit");
                return true;
            case edit + 1:
                confirmDelete();
                return true;
            // The third added item calls navigateTo("delete"), which deletes nothing: it only
            // clears cookies and restarts MainActivity.
            case edit + 2:
                navigateTo("delete");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * "edit" passes the values this screen was opened with; "delete" only navigates home; any
     * other type does nothing.
     */
    public void navigateTo(String type) {
        if (type.equals("edit")) {
            Intent editNote = new Intent(this, AgregarNota.class);
            editNote.putExtra("type", "edit");
            editNote.putExtra("title", noteTitle);
            editNote.putExtra("content", noteContent);
            startActivity(editNote);
        } else if(type.equals("delete")) {
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();

            Intent Main = new Intent(this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK drops the back stack, so the fresh MainActivity re-queries
            // the table and no longer lists a deleted note.
            Main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(Main);
        }
    }

    public final void confirmDelete() {
        // Deletion happens only from the positive button; the neutral button only dismisses the
        // dialog.
        AlertDialog dialog = new AlertDialog.Builder(VerNota.this).create();

        dialog.setTitle(getString(R.string.msj_confirmation));
        dialog.setMessage(getString(R.string.msj_action));

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.but_click_note_delete), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // El usuario elige eliminar su nota de la base de datos
                database = new NotesDatabase(VerNota.this);
                // Removes every row whose title equals noteTitle, then closes the helper before
                // navigating away.
                database.getWritableDatabase().delete("notes", "title=?", new String[]{noteTitle});
                database.close();
                navigateTo("delete");

                Toast.makeText(VerNota.this, getString(R.string.toast_eliminar_ver), Toast.LENGTH_SHORT).show();
            }
        });

        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.msj_cancelar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        dialog.show();
    }

    /**
     * Same path as navigateTo("delete"): clear cookies, then start MainActivity as the root of a
     * new task.
     */
    public void volver(View view) {
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();

        Intent Main = new Intent(this, MainActivity.class);
        Main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(Main);
    }

}
