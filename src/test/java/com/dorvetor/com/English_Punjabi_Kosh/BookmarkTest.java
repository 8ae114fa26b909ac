/*
 * Robolectric tests of the bookmark screen that use the real flow. Each word is stored by pressing
 * the bookmark button on a Result screen built from intent extras. Bookmark is then opened through
 * MainActivity's navigation drawer. The tests check the list, the detail pane, speech and
 * deletion. They read Bookmark's package-visible fields (listView, detailLayout, webView, tts,
 * pronunciationText) directly. Words stored by Result are what Bookmark later lists, so each test
 * starts from whatever store state it built itself.
 */
package com.dorvetor.com.English_Punjabi_Kosh;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

    /**
     * JUnit makes a new instance per test, so each test gets a freshly created MainActivity; the
     * empty-list test relies on no bookmarks carrying over from other tests.
     */
    private final MainActivity main = Robolectric.setupActivity(MainActivity.class);

    /**
     * Exactly four meanings must be passed, because the loop indexes meanings[0..3]; fewer throw
     * ArrayIndexOutOfBoundsException. "nul" fills unused slots.
     */
    private void store(String word, String pro, String... meanings) {
        Intent intent = new Intent(main, Result.class).putExtra("word", word).putExtra("pro", pro);
        for (int m = 0; m < 4; m++)
            intent.putExtra("m" + (m + 1), meanings[m]);
        // Pressing button1 on Result is what stores the bookmark.
        Robolectric.buildActivity(Result.class, intent).setup().get().findViewById(R.id.button1).performClick();
    }

    private Bookmark open() {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_bookmark, 0);
        // Robolectric records started activities instead of launching them, so the intent is taken
        // here and built by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Bookmark.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Bookmark.class, intent).setup().get();
    }

    @Test
    public void showsEmptyMessageWithoutBookmarks() {
        Bookmark bookmark = open();
        assertEquals(View.VISIBLE, bookmark.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, bookmark.listView.getVisibility());
    }

    @Test
    public void readsHearsAndDeletesStoredWords() {
        store("about", "ਅਬਾਊਟ", "1. ਬਾਰੇ ", "2. ਲਗਭਗ ", "nul", "nul");
        store("ant", "ਐਂਟ", "ਕੀੜੀ ", "nul", "nul", "nul");
        Bookmark bookmark = open();
        ListView list = bookmark.listView;
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        assertEquals(View.VISIBLE, bookmark.detailLayout.getVisibility());
        // The stored word "about" is shown capitalised; the lookup is scoped to l2 to read that
        // pane's word view.
        assertEquals("About", ((TextView) bookmark.findViewById(R.id.l2).findViewById(R.id.word)).getText().toString());
        assertEquals("ਅਬਾਊਟ", bookmark.pronunciationText.getText().toString());
        // The two "nul" meanings are dropped and the others are joined in order: "1. ਬਾਰੇ " + "2.
        // ਲਗਭਗ " gives this paragraph.
        assertEquals("<html><body><p align=\"justify\">1. ਬਾਰੇ 2. ਲਗਭਗ </p></body></html>",
                shadowOf(bookmark.webView).getLastLoadData().data);
        // The shadow engine never reports readiness, so init success is fired by hand before the
        // speak button is pressed.
        shadowOf(bookmark.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        bookmark.findViewById(R.id.imageButton2).performClick();
        // Speech uses the stored lowercase word, not the capitalised display.
        assertEquals("about", shadowOf(bookmark.tts).getLastSpokenText());

        // Deleting finishes this screen and starts a new Bookmark; building that intent shows the
        // list shrunk to "ant".
        bookmark.findViewById(R.id.button1).performClick();
        assertTrue(bookmark.isFinishing());
        Intent reopened = shadowOf(bookmark).getNextStartedActivity();
        Bookmark after = Robolectric.buildActivity(Bookmark.class, reopened).setup().get();
        assertEquals(1, after.listView.getAdapter().getCount());
        assertEquals("ant", ((WordDetail) after.listView.getAdapter().getItem(0)).get_word());
    }

    @Test
    public void backAndArrowLeaveThePaneThenClose() {
        store("ant", "ਐਂਟ", "ਕੀੜੀ ", "nul", "nul", "nul");
        Bookmark bookmark = open();
        ListView list = bookmark.listView;
        Toolbar toolbar = bookmark.findViewById(R.id.toolbar);
        // The navigation arrow has no id, so it is found as the toolbar's ImageButton child.
        View arrow = null;
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                arrow = toolbar.getChildAt(i);

        list.performItemClick(list.getChildAt(0), 0, 0);
        // With the detail pane open, back returns to the list instead of closing the screen.
        bookmark.onBackPressed();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, bookmark.detailLayout.getVisibility());
        list.performItemClick(list.getChildAt(0), 0, 0);
        arrow.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // The arrow's second press, with no pane open, closes the screen.
        arrow.performClick();
        assertTrue(bookmark.isFinishing());

        bookmark = open();
        // A fresh screen without an open pane finishes on the first back.
        bookmark.onBackPressed();
        assertTrue(bookmark.isFinishing());
    }
}
