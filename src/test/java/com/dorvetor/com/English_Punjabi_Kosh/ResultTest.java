/*
 * Robolectric tests of the word entry screen, reached in three ways. These are a tap on a
 * main-list row, a search submit, and a direct intent. The tests check the shown word,
 * pronunciation and meanings. They check how bookmarking changes the button's icon and toast. They
 * also check speech in UK English and that the engine is shut down when the activity is destroyed.
 * Bookmarks stored by one Result are seen by a later Result for the same word.
 */
package com.dorvetor.com.English_Punjabi_Kosh;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    private final MainActivity main = Robolectric.setupActivity(MainActivity.class);

    /**
     * The started intent is checked to target Result before it is built.
     */
    private Result open(Intent intent) {
        assertEquals(Result.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Result.class, intent).setup().get();
    }

    private String text(Result result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    /**
     * The icon is compared by the resource it was created from, which tells bookmark and
     * bookmarked apart.
     */
    private int icon(Result result) {
        return shadowOf(((android.widget.ImageButton) result.findViewById(R.id.button1)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappedRowOpensItsEntry() {
        ListView list = main.findViewById(R.id.listView);
        // A tap after a scroll, which binds a row, still reaches the row.
        list.scrollListBy(list.getChildAt(0).getHeight() / 2);
        View row = list.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0));
        // Down and up at the row's centre make a tap; idling lets the list's delayed click
        // handling run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Result result = open(shadowOf(main).getNextStartedActivity());
        assertEquals("About", text(result, R.id.word));
        // Both the word view and s1 show the capitalised word.
        assertEquals("About", text(result, R.id.s1));
        assertEquals("ਅਬਾਊਟ", text(result, R.id.pro));
        // This entry has three meanings, so the data yields three numbered parts.
        assertEquals("<html><body><p align=\"justify\">1. ਬਾਰੇ 2. ਲਗਭਗ 3. ਆਲੇ-ਦੁਆਲੇ </p></body></html>",
                shadowOf(result.webView).getLastLoadData().data);
        result.findViewById(R.id.s2).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void submitOpensFirstRowShown() {
        SearchView search = main.findViewById(R.id.searchView);
        search.setQuery("t", false);
        // The list is narrowed in two steps and then settled, so the submit sees "tea" and
        // "teacher" with "tea" first.
        search.setQuery("tea", false);
        shadowOf(Looper.getMainLooper()).idle();
        search.setQuery("tea", true);
        assertEquals("Tea", text(open(shadowOf(main).getNextStartedActivity()), R.id.word));
    }

    @Test
    public void bookmarksAndSpeaksTheWord() {
        Intent intent = new Intent(main, Result.class).putExtra("word", "tea").putExtra("pro", "ਟੀ")
                .putExtra("m1", "ਚਾਹ").putExtra("m2", "nul").putExtra("m3", "nul").putExtra("m4", "nul");
        ActivityController<Result> controller = Robolectric.buildActivity(Result.class, intent).setup();
        Result result = controller.get();
        assertEquals(R.drawable.bookmark, icon(result));
        result.findViewById(R.id.button1).performClick();
        assertEquals("tea bookmarked Succesfully", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.bookmarked, icon(result));
        // A second press stores nothing new; it only reports the word as already bookmarked.
        result.findViewById(R.id.button1).performClick();
        assertEquals("tea already bookmarked", ShadowToast.getTextOfLatestToast());
        // A new Result for the same word reads the stored bookmark and starts with the filled
        // icon.
        assertEquals(R.drawable.bookmarked, icon(open(intent)));

        // Init success is fired by hand; then speech uses the lowercase word with Locale.UK.
        shadowOf(result.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        result.findViewById(R.id.imageButton2).performClick();
        assertEquals("tea", shadowOf(result.tts).getLastSpokenText());
        assertEquals(Locale.UK, shadowOf(result.tts).getCurrentLanguage());
        // Destroying the activity must shut the engine down.
        controller.destroy();
        assertTrue(shadowOf(result.tts).isShutdown());
    }
}
