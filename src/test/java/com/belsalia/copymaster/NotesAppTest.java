/*
 * Drives the app through Robolectric as a person would, one test per feature, with notes typed
 * into the screens. Each screen is built with setup(), and the intent it starts is taken from its
 * shadow and used to build the next screen, so screens chain the way real navigation does. Notes
 * saved through one screen show up on later MainActivity instances within the same test. Dialog
 * buttons act on ShadowDialog's latest dialog, and the main looper is idled afterwards so their
 * effects are visible.
 */
package com.belsalia.copymaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One test per thing the app does, on notes typed in through its screens as a person does. */
@RunWith(RobolectricTestRunner.class)
public class NotesAppTest {

    /**
     * setup() takes the activity through create, start and resume, so its views and options menu
     * exist before a test touches them.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity consumes the queued intent, so each navigation can be read only
        // once; a second read returns null and getComponent then throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Asserts that the expected screen was started and builds it from that same intent, so extras
     * such as title, content and type reach it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    private static MainActivity main() {
        // A null intent gives the launch-like start that the other tests compare against.
        return open(MainActivity.class, null);
    }

    /** Taps the button of the screen's layout that shows the given text. */
    private static void tap(Activity screen, int text) {
        // FIND_VIEWS_WITH_TEXT matches by case-insensitive containment, so the first match wins;
        // if nothing matches, get(0) throws.
        ArrayList<View> found = new ArrayList<>();
        ((ViewGroup) screen.findViewById(android.R.id.content))
                .findViewsWithText(found, screen.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static void fill(String title, String content) {
        // The fields are reached through the class rather than a screen instance, so this helper
        // needs no screen argument.
        AgregarNota.titleField.setText(title);
        AgregarNota.contentField.setText(content);
    }

    private static VerNota save(AgregarNota screen, String title, String content) {
        fill(title, content);
        // A click that passes validation must start VerNota, otherwise started() fails the test.
        screen.addButton.performClick();
        return next(screen, VerNota.class);
    }

    /** Adds a note as a person does: the main screen's add button, then the save button. */
    private static VerNota add(String title, String content) {
        // Every call builds its own MainActivity, so adding two notes creates two main screens.
        MainActivity main = main();
        tap(main, R.string.menu_crear);
        return save(next(main, AgregarNota.class), title, content);
    }

    private static void assertRefused(AgregarNota screen, String title, String content, int toast) {
        fill(title, content);
        screen.addButton.performClick();
        // The refusal is proved twice: by the toast text, and by nothing having been started.
        assertEquals(screen.getString(toast), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static List<String> shown(MainActivity main) {
        List<String> titles = new ArrayList<>();
        // The list is read through the adapter, so it reflects any active search filter and not
        // only the table.
        for (int i = 0; i < main.listView.getCount(); i++)
            titles.add((String) main.listView.getItemAtPosition(i));
        return titles;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        // Idling lets work posted by the click, such as dismissing the dialog or showing a toast,
        // run before the test asserts.
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void longPress(MainActivity main, int position) {
        // The listener is called directly with a null view and the position reused as the id, so
        // it must not read the view.
        main.listView.getOnItemLongClickListener().onItemLongClick(main.listView, null, position, position);
    }

    private static void assertLeavesToFreshMain(Activity from) {
        // Both flags together mean the back stack is replaced by a new main screen instead of one
        // being stacked on top.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                started(from, MainActivity.class).getFlags());
    }

    @Test
    public void startShowsTitleAndSavedTitles() {
        MainActivity empty = main();
        assertEquals("CopyText", empty.getSupportActionBar().getTitle());
        // With no rows, the empty view shows the no-notes text; once notes exist it is blank.
        assertEquals(empty.getString(R.string.Main_NoNotes), empty.emptyView.getText().toString());
        assertEquals(0, empty.listView.getCount());

        add("Compra", "pan");
        add("Trabajo", "informe");
        MainActivity listed = main();
        assertEquals("", listed.emptyView.getText().toString());
        assertEquals(Arrays.asList("Compra", "Trabajo"), shown(listed));
    }

    @Test
    public void addRefusesEmptyFieldsAndRepeatedTitleThenSavesAndShowsNote() {
        add("Compra", "pan");
        MainActivity main = main();
        // Menu.FIRST opens the same add screen as the add button.
        shadowOf(main).clickMenuItem(Menu.FIRST);
        AgregarNota screen = next(main, AgregarNota.class);
        assertEquals(screen.getString(R.string.but_AddNote), screen.addButton.getText().toString());

        assertRefused(screen, "", "leche", R.string.toast_titulo);
        assertRefused(screen, "Cena", "", R.string.toast_content);
        // The checks run in order (empty title, then empty content, then a title already in the
        // table), and each is refused with its own toast.
        assertRefused(screen, "Compra", "leche", R.string.toast_titleigual);

        fill("Cena", "sopa");
        shadowOf(screen).clickMenuItem(R.id.add_menu);
        assertEquals(screen.getString(R.string.toast_save_icon), ShadowToast.getTextOfLatestToast());
        VerNota note = next(screen, VerNota.class);
        assertEquals("Cena", note.titleView.getText().toString());
        assertEquals("sopa", note.contentView.getText().toString());
        // New notes are listed in the order they were added, not sorted, which is why Cena comes
        // after Compra.
        assertEquals(Arrays.asList("Compra", "Cena"), shown(main()));
    }

    @Test
    public void tappingTitleShowsThatNote() {
        add("Compra", "pan");
        add("Trabajo", "informe");
        MainActivity main = main();
        // Position 1 is the second listed title, so the opened note must be Trabajo's.
        main.listView.performItemClick(null, 1, 1);
        VerNota note = next(main, VerNota.class);
        assertEquals("Trabajo", note.titleView.getText().toString());
        assertEquals("informe", note.contentView.getText().toString());
    }

    @Test
    public void editRefusesEmptyFieldsAndUpdatesTheRowItOpenedWith() {
        add("Compra", "pan");
        add("Trabajo", "informe");
        MainActivity main = main();
        longPress(main, 0);
        // In the long-press dialog the negative button means edit, and it opens the add screen
        // pre-filled with that row.
        press(AlertDialog.BUTTON_NEGATIVE);
        AgregarNota edit = next(main, AgregarNota.class);
        assertEquals("Compra", edit.titleField.getText().toString());
        assertEquals("pan", edit.contentField.getText().toString());

        assertRefused(edit, "", "pan", R.string.Txt_title);
        assertRefused(edit, "Mercado", "", R.string.txt_content);
        // Edit refuses empty fields with different strings from the add screen, and still rejects
        // another note's title.
        assertRefused(edit, "Trabajo", "pan", R.string.toast_titleigual);
        VerNota note = save(edit, "Mercado", "pan y leche");
        assertEquals("pan y leche", note.contentView.getText().toString());
        // Mercado stays at position 0, which shows the edit updated the original row rather than
        // inserting a new one.
        assertEquals(Arrays.asList("Mercado", "Trabajo"), shown(main()));

        shadowOf(note).clickMenuItem(R.id.editar_note);
        assertEquals(note.getString(R.string.toast_edit_icon), ShadowToast.getTextOfLatestToast());
        AgregarNota again = next(note, AgregarNota.class);
        assertEquals("Mercado", again.titleField.getText().toString());
        // Saving under the note's own title is accepted, so the duplicate check skips the row
        // being edited.
        assertEquals("leche", save(again, "Mercado", "leche").contentView.getText().toString());
        shadowOf(note).clickMenuItem(Menu.FIRST);
        // On the note screen, Menu.FIRST opens the same edit, marked by a "type" extra of "edit".
        assertEquals("edit", started(note, AgregarNota.class).getStringExtra("type"));
    }

    @Test
    public void deleteRemovesOneNoteAndCancelKeepsIt() {
        add("Compra", "pan");
        add("Trabajo", "informe");
        MainActivity main = main();
        longPress(main, 0);
        // In the long-press dialog the neutral button deletes the row, shows a toast and restarts
        // the main list.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(main.getString(R.string.toast_eliminar_ver), ShadowToast.getTextOfLatestToast());
        MainActivity relisted = next(main, MainActivity.class);
        assertEquals(Arrays.asList("Trabajo"), shown(relisted));

        relisted.listView.performItemClick(null, 0, 0);
        VerNota note = next(relisted, VerNota.class);
        shadowOf(note).clickMenuItem(R.id.borrar_note);
        // In the note screen's delete dialog neutral is cancel: nothing starts and the note stays.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertNull(shadowOf(note).getNextStartedActivity());
        assertEquals(Arrays.asList("Trabajo"), shown(main()));

        shadowOf(note).clickMenuItem(Menu.FIRST + 1);
        // Menu.FIRST + 1 followed by the positive button deletes the shown note and returns to a
        // fresh main screen.
        press(AlertDialog.BUTTON_POSITIVE);
        assertLeavesToFreshMain(note);
        assertEquals(0, main().listView.getCount());
    }

    @Test
    public void deleteAllAsksFirstAndCancelKeepsEveryNote() {
        add("Compra", "pan");
        add("Trabajo", "informe");
        MainActivity main = main();
        shadowOf(main).clickMenuItem(Menu.FIRST + 1);
        assertEquals(main.getString(R.string.msj_confirmation),
                ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // In the delete-all confirmation neutral keeps both notes, while negative below clears the
        // table and restarts main.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(2, main().listView.getCount());

        shadowOf(main).clickMenuItem(Menu.FIRST + 1);
        press(AlertDialog.BUTTON_NEGATIVE);
        MainActivity relisted = next(main, MainActivity.class);
        assertEquals(main.getString(R.string.Main_NoNotes), relisted.emptyView.getText().toString());
    }

    @Test
    public void searchFiltersShownTitlesNotTheTable() {
        add("Compra", "pan");
        add("Trabajo", "informe");
        MainActivity main = main();
        // Pending main-thread work is run first so that the options menu, and the search view
        // inside it, is in place.
        shadowOf(Looper.getMainLooper()).idle();
        SearchView search = (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.searchMenu).getActionView();

        // Passing false only filters and does not submit; the filtering finishes only after
        // settle().
        search.setQuery("tra", false);
        settle();
        assertEquals(Arrays.asList("Trabajo"), shown(main));
        main.listView.performItemClick(null, 0, 0);
        // Position 0 of the filtered list maps to Trabajo's content, so a click follows the shown
        // item rather than a table row.
        assertEquals("informe", started(main, VerNota.class).getStringExtra("content"));
        // A fresh screen still lists both notes, so the filter changes only the adapter.
        assertEquals(2, main().listView.getCount());

        search.setQuery("", false);
        settle();
        assertEquals(Arrays.asList("Compra", "Trabajo"), shown(main));
    }

    /** Runs the list filter's background thread, then the main thread that shows its result. */
    private static void settle() {
        // Idling every looper runs the filter's worker; the main looper is idled again because the
        // filter posts its results back to it.
        for (Looper looper : ShadowLooper.getAllLoopers())
            shadowOf(looper).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void copyPutsShownContentOnClipboard() {
        VerNota note = add("Compra", "pan y leche");
        tap(note, R.string.but_copiar);
        ClipboardManager clipboard = note.getSystemService(ClipboardManager.class);
        // The copied text is the first item of the clipboard's primary clip.
        assertEquals("pan y leche", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(note.getString(R.string.toast_copy_ver), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leaveOpensFreshMainOrClosesIt() {
        VerNota note = add("Compra", "pan");
        // The back button and Menu.FIRST + 2 on the note screen both replace the task with a fresh
        // main screen.
        tap(note, R.string.but_volver);
        assertLeavesToFreshMain(note);
        shadowOf(note).clickMenuItem(Menu.FIRST + 2);
        assertLeavesToFreshMain(note);

        MainActivity main = main();
        assertEquals(Arrays.asList("Compra"), shown(main));
        // onClick ignores its view argument, so passing null still opens the add screen.
        main.onClick(null);
        AgregarNota screen = next(main, AgregarNota.class);
        shadowOf(screen).clickMenuItem(Menu.FIRST);
        assertLeavesToFreshMain(screen);

        // On the main screen Menu.FIRST + 2 finishes the activity instead of navigating anywhere.
        shadowOf(main).clickMenuItem(Menu.FIRST + 2);
        assertTrue(main.isFinishing());
    }

    @Test
    public void adLoadFailureIsLoggedAndScreensGoOn() {
        // Clearing the log keeps earlier tests' lines out of the count.
        ShadowLog.clear();
        MainActivity main = main();
        VerNota note = add("Compra", "pan");
        // InterstitialAd.load answers every load with onAdFailedToLoad right away, so both ad
        // fields are still null once setup returns.
        assertNull(main.interstitialAd);
        assertNull(note.interstitialAd);
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("TAG");
        // At least two lines are logged because each screen that loads an ad logs its own failure.
        assertTrue(logged.size() >= 2);
        assertEquals(Log.INFO, logged.get(0).type);
        assertTrue(logged.get(0).msg.length() > 0);
        assertEquals("Compra", note.titleView.getText().toString());
    }
}
