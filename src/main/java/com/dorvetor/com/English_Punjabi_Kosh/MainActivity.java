/*
 * Runs the dictionary's main screen: a drawer, a search field and a list of words that ExcelParser
 * loads one first letter at a time, starting with "a". Typing in the search field reloads the list
 * when the first letter changes and otherwise filters the loaded adapter. Submitting the query or
 * tapping a row copies that row's shown word, pronunciation and four meanings into an Intent for
 * Result. The options menu opens PdfView with a title that names a bundled PDF. The drawer shares
 * the app, opens About or opens Bookmark.
 */
package com.dorvetor.com.English_Punjabi_Kosh;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import org.w3c.dom.Document;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * _word, _pro and _mean1 to _mean4 take the text of one list row just before it is sent to
     * Result as the extras "word", "pro" and "m1" to "m4". onQueryTextSubmit and onItemClick each
     * overwrite all six, so they keep the last row read.
     */
    String _word;
    String _pro;
    String _mean1;
    String _mean2;
    String _mean3;
    String _mean4;
    //parsing variables
    String xml;
    Document doc;
    static final String KEY_NAME = "name";
    static final String KEY_ID = "id";
    static final String KEY_ITEM = "item";

    //view variables
    ListView listView;
    TextView wordView,pronounceView,meaning1View,meaning2View,meaning3View,meaning4View;
    SearchView searchView;
    DatabaseHandler db;
    ExcelParser parser;
    ImageButton imageButton;
    //extra
    LinearLayout introLayout,contentLayout;
    /**
     * Created in onCreate and released in onDestroy, so it lives exactly as long as the activity.
     */
    MediaPlayer player;

    String audio;
    //word list and its adapter
    private List<WordDetail> list;
    //the first letter whose words the list holds
    String letter="a";
    /**
     * A new adapter over a new list replaces this one whenever the loaded letter changes.
     * Filtering always goes to the current adapter, so it runs only over the loaded letter's
     * words.
     */
    WordAdpter wordAdpter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);


        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        wordView=(TextView)findViewById(R.id.word);
        pronounceView=(TextView)findViewById(R.id.pro);
        meaning1View=(TextView)findViewById(R.id.meaning1);
        meaning2View=(TextView)findViewById(R.id.meaning2);
        meaning3View=(TextView)findViewById(R.id.meaning3);
        meaning4View=(TextView)findViewById(R.id.meaning4);

        //audio
        player= new MediaPlayer();
        //object creation
        db=new DatabaseHandler(getApplicationContext());
        imageButton=(ImageButton) findViewById(R.id.button1);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        listView=(ListView)findViewById(R.id.listView);
        introLayout=(LinearLayout)findViewById(R.id.ll);
        contentLayout=(LinearLayout)findViewById(R.id.l2);

        searchView=(SearchView)findViewById(R.id.searchView);

        parser=new ExcelParser();
        // Loads the words for "a", the letter the field letter starts with. A first query of two
        // or more characters that begins with "a" therefore filters this adapter instead of
        // reloading it; for example, pasting "ab" filters straight away.
        list=parser.getAllWords(this,"a");
        wordAdpter=new WordAdpter(MainActivity.this,list);
        listView.setAdapter(wordAdpter);
        searchView.setQueryHint("Search word here...");



        // Start to search;
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setIconified(false);
            }
        });


        /**
         * Searching for the input word
         */
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting always shows the list. A word opens only if the current adapter has
                // rows; an empty result changes nothing else.
                introLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                if(!wordAdpter.isEmpty()) {
                     // getChildAt(0) is the topmost row now laid out on screen, not adapter
                     // position 0. After scrolling, the word shown at the top is the one opened.
                     // Its text is read from the row's views, which carry the same ids as the
                     // activity's own detail views.
                     _word = (String) ((TextView) listView.getChildAt(0).findViewById(R.id.word)).getText();
                     _pro = (String) ((TextView) listView.getChildAt(0).findViewById(R.id.pro)).getText();
                     _mean1 = (String) ((TextView) listView.getChildAt(0).findViewById(R.id.meaning1)).getText();
                     _mean2 = (String) ((TextView) listView.getChildAt(0).findViewById(R.id.meaning2)).getText();
                     _mean3 = (String) ((TextView) listView.getChildAt(0).findViewById(R.id.meaning3)).getText();
                     _mean4 = (String) ((TextView) listView.getChildAt(0).findViewById(R.id.meaning4)).getText();

                    // The extra keys here must match the getStringExtra keys in Result.onCreate.
                    Intent intent = new Intent(MainActivity.this, Result.class);
                    intent.putExtra("word", _word);
                    intent.putExtra("pro", _pro);
                    intent.putExtra("m1", _mean1);
                    intent.putExtra("m2", _mean2);
                    intent.putExtra("m3", _mean3);
                    intent.putExtra("m4", _mean4);
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                listView.setVisibility(View.VISIBLE);
                // Clearing the query brings back the intro and hides the list. It neither reloads
                // nor filters, so the last letter's adapter stays loaded.
                if(s.length()<1) {
                    introLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    return true;
                }
                // One character, or a first character other than the loaded letter, reloads from
                // the parser and builds a new adapter. Longer queries then filter within that
                // letter's words. For example, typing "b" then "bo" loads the "b" words and filters
                // them by "bo", and pasting "bo" does the same.
                if(s.length()==1||!s.substring(0,1).equalsIgnoreCase(letter))
                {
                    letter=s.substring(0,1);
                    list=parser.getAllWords(MainActivity.this,letter);
                    wordAdpter=new WordAdpter(MainActivity.this,list);
                    listView.setAdapter(wordAdpter);
                    // A single character shows all words of its letter, so no filter is applied to
                    // the fresh adapter.
                    if(s.length()==1)
                        return true;
                }

                // Two or more characters filter the adapter of the loaded letter. Matching follows
                // WordAdpter's own filter.
                wordAdpter.getFilter().filter(s);

                return true;
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                introLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                 // The values come from the tapped row's own TextViews, so no lookup by position
                 // in list is needed, even while the adapter shows a filtered subset.
                 _word = (String) ((TextView) view.findViewById(R.id.word)).getText();
                 _pro = (String) ((TextView) view.findViewById(R.id.pro)).getText();
                 _mean1 = (String) ((TextView) view.findViewById(R.id.meaning1)).getText();
                 _mean2 = (String) ((TextView) view.findViewById(R.id.meaning2)).getText();
                 _mean3 = (String) ((TextView) view.findViewById(R.id.meaning3)).getText();
                 _mean4 = (String) ((TextView) view.findViewById(R.id.meaning4)).getText();

                Intent intent = new Intent(MainActivity.this, Result.class);
                intent.putExtra("word", _word);
                intent.putExtra("pro", _pro);
                intent.putExtra("m1", _mean1);
                intent.putExtra("m2", _mean2);
                intent.putExtra("m3", _mean3);
                intent.putExtra("m4", _mean4);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releasing before super.onDestroy frees the player's resources together with the
        // activity.
        player.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A first press shows the toast and sets exit for 3000 ms, after which the posted Runnable
        // clears it. A second press inside that window finishes the activity. For example, presses
        // at 0 s and 2 s exit, while presses at 0 s and 4 s only show the toast twice.
        if (exit) {
            finish();
        } else {
            Toast.makeText(this, "Press Back again to Exit.",
                    Toast.LENGTH_SHORT).show();
            exit = true;
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    exit = false;
                }
            }, 3 * 1000);

        }
    }

    /**
     * Read and written only on the main thread, by onBackPressed and by the Runnable posted
     * through a Handler created there.
     */
    private Boolean exit = false;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Each of the four items opens PdfView with a "title" extra. PdfView shows that title as
        // its header and loads "pdffiles/<title>.pdf" from the assets, so each string must equal
        // an asset file name.
        if(id==R.id.action_u)
        {
            Intent intent=new Intent(MainActivity.this,PdfView.class);
            intent.putExtra("title","ਉਚਾਰਨ-ਕੁੰਜੀ");
            startActivity(intent);
            return true;
        }
        if(id==R.id.action_b)
        {
            Intent intent=new Intent(MainActivity.this,PdfView.class);
            intent.putExtra("title","ਭੂਮਿਕਾ");
            startActivity(intent);
            return true;
        }
        if(id==R.id.action_s)
        {
            Intent intent=new Intent(MainActivity.this,PdfView.class);
            intent.putExtra("title","ਸੰਖੇਪ ਚਿੰਨ੍ਹ");
            startActivity(intent);
            return true;
        }
        if(id==R.id.action_m)
        {
            Intent intent=new Intent(MainActivity.this,PdfView.class);
            intent.putExtra("title","ਮਾਪ-ਤੋਲ");
            startActivity(intent);
            return true;
        }

        // Ids other than the four go on to the superclass.
        return super.onOptionsItemSelected(item);
    }



    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Sends plain text through ACTION_SEND. createChooser makes the system ask for a target
        // app each time, instead of using a remembered default.
        if (id == R.id.nav_share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0a05\u0a70\u0a17\u0a30\u0a47\u0a5b\u0a40-\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40 \u0a15\u0a4b\u0a36");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40 \u0a2f\u0a42\u0a28\u0a40\u0a35\u0a30\u0a38\u0a3f\u0a1f\u0a40 \u0a2a\u0a1f\u0a3f\u0a06\u0a32\u0a3e \u0a35\u0a71\u0a32\u0a4b\u0a02 \u0a2a\u0a4d\u0a30\u0a15\u0a3e\u0a36\u0a3f\u0a24 \u0a15\u0a4b\u0a36 '\u0a24\u0a47 \u0a05\u0a27\u0a3e\u0a30\u0a3f\u0a24 \u0a05\u0a70\u0a17\u0a30\u0a47\u0a5b\u0a40-\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40 \u0a15\u0a4b\u0a36 \u0a10\u0a02\u0a21\u0a30\u0a3e\u0a07\u0a21 \u0a10\u0a2a \u0a21\u0a3e\u0a0a\u0a28\u0a32\u0a4b\u0a21 \u0a15\u0a30\u0a4b \u0a05\u0a24\u0a47 \u0a05\u0a71\u0a17\u0a47 \u0a38\u0a3e\u0a02\u0a1d\u0a40 \u0a15\u0a30\u0a4b\nhttps://play.google.com/store/apps/details?id=com.example.English_Punjabi_Kosh");
            startActivity(Intent.createChooser(sharingIntent, "Share using"));



        } else if (id == R.id.nav_about) {
            // About reads its extras under "Title" and "Detail", with capital letters, unlike the
            // lowercase "title" that PdfView reads.
            Intent intent=new Intent(MainActivity.this,About.class);
            intent.putExtra("Title","About us");
            String s="Lorem ipsum dolor sit amet, consectetur adipiscing elit. Maecenas sollicitudin sapien urna, vel finibus odio lacinia vel. Praesent vel hendrerit ex. Phasellus sed leo id nisl auctor dapibus. Nam quis suscipit odio, id suscipit risus. Phasellus tempus posuere mi, eget mattis orci luctus placerat. Mauris lacinia nibh in ipsum ornare cursus. Aliquam lobortis auctor vulputate. Integer eu ipsum at orci tempor tempor. Suspendisse venenatis massa lectus, sit amet ultrices diam ultricies quis. Donec id eleifend massa. Donec sit amet urna convallis mi facilisis dignissim. Nulla ex quam, mollis nec leo at, vulputate congue eros.";
            intent.putExtra("Detail",s);
            startActivity(intent);

        }
        else if (id == R.id.nav_bookmark) {
            startActivity(new Intent(MainActivity.this, Bookmark.class));

        }

        // The drawer closes after every item, including ids matched by no branch. Returning true
        // marks the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
