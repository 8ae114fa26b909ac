/*
 * Robolectric tests of the main screen. They cover prefix search of the word list, the drawer's
 * About and Share items, and the double-back exit. words() flattens the list adapter into a
 * comma-joined string so a whole result can be compared at once. select() opens the drawer, picks
 * an item and finishes the closing slide by hand. It then returns whatever intent MainActivity
 * started.
 */
package com.dorvetor.com.English_Punjabi_Kosh;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * These fields are set up per test instance, so every test begins on a fresh MainActivity and
     * list.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final ListView list = activity.findViewById(R.id.listView);
    private final SearchView search = activity.findViewById(R.id.searchView);

    /**
     * Each adapter item's get_word() is joined with commas; the no-match placeholder is itself an
     * item, so it appears here as text.
     */
    private String words() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            s.append(i == 0 ? "" : ",").append(((WordDetail) list.getAdapter().getItem(i)).get_word());
        return s.toString();
    }

    @Test
    public void listsWordsByLetterAndPrefix() {
        // Before any query, the list holds the test dictionary's words starting with "a".
        assertEquals("able,about,above,ant,apple", words());
        search.setQuery("t", false);
        assertEquals("tea,teacher,tree", words());
        // Matching ignores case: "TE" keeps the words beginning with "te" and drops "tree".
        search.setQuery("TE", false);
        assertEquals("tea,teacher", words());
        // An empty query hides the list and shows the ll layout instead.
        search.setQuery("", false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        search.setQuery("5", false);
        assertEquals("No such word exists", words());
        // After the empty query and the placeholder, a new query still refills the list. "TEA" is
        // a prefix of "teacher", so both words are kept.
        search.setQuery("TEA", false);
        assertEquals("tea,teacher", words());
    }

    private Intent select(int item) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer opens without animation, so the menu action runs on an open drawer.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // The closing slide advances as frames draw: one draw after it has run its course ends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric draws no frames, so the drawer's scroll step is run by hand once the slide's
        // time has passed.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // This is null if the item started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTitleAndDetail() {
        About about = Robolectric.buildActivity(About.class, select(R.id.nav_about)).setup().get();
        assertEquals("About us", ((TextView) about.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.detail)).getText().toString().startsWith("Lorem ipsum dolor"));
    }

    @Test
    public void shareOffersAChooser() {
        Intent chooser = select(R.id.nav_share);
        // Share wraps a plain-text SEND intent in a chooser titled "Share using".
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The subject must begin with a fixed run of Gurmukhi characters.
        assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("\u0a05\u0a70\u0a17\u0a30\u0a47\u0a5b\u0a40"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id="));
    }

    @Test
    public void secondBackWithinThreeSecondsExits() {
        // The first back only shows the toast and arms a time window.
        activity.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // At 3.1 s the window has lapsed, so the next back only warns again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // The toast record is cleared so the next assertion proves that a new toast was shown.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // At 2.9 s the window is still open, so this back exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
