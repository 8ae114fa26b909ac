package com.dorvetor.com.English_Punjabi_Kosh;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final ListView list = activity.findViewById(R.id.listView);
    private final SearchView search = activity.findViewById(R.id.searchView);

    private String words() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            s.append(i == 0 ? "" : ",").append(((WordDetail) list.getAdapter().getItem(i)).get_word());
        return s.toString();
    }

    @Test
    public void listsWordsByLetterAndPrefix() {
        assertEquals("able,about,above,ant,apple", words());
        search.setQuery("t", false);
        assertEquals("tea,teacher,tree", words());
        search.setQuery("TE", false);
        assertEquals("tea,teacher", words());
        search.setQuery("", false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        search.setQuery("5", false);
        assertEquals("No such word exists", words());
    }
}
