/*
 * Shows the saved bookmarks from DatabaseHandler in a list and switches in place to a detail pane
 * when a row is tapped, so the screen is always in one of two states: the list visible, or
 * detailLayout visible. A row tap copies the row's text views into the detail pane and builds an
 * HTML page of the meanings for the WebView. It also records the word in _word, which the delete
 * and speak buttons then act on. The toolbar's back arrow and the system back key share one rule:
 * from the detail pane they return to the list, and from the list they close the activity. The
 * TextToSpeech engine made in onCreate is released in onDestroy.
 */
package com.dorvetor.com.English_Punjabi_Kosh;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

public class Bookmark extends AppCompatActivity {

    DatabaseHandler db;
    LinearLayout detailLayout;
    ListView listView;
    TextView wordText, pronunciationText, empty, spareText3,
            spareText4, spareText5, spareText6;
    WebView webView;
    MediaPlayer player;
    TextToSpeech tts;
    ImageButton imageButton;
    /**
     * Last word tapped in the list, shared by the delete and speak buttons, so both act on
     * whichever row was opened most recently.
     */
    String _word = "";
    WordAdpter wordAdpter;

    private List<WordDetail> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);

        listView = (ListView) findViewById(R.id.listView);
        empty = (TextView) findViewById(R.id.empty);
        wordText = (TextView) findViewById(R.id.word);
        pronunciationText = (TextView) findViewById(R.id.pro);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back from the list leaves the screen, while back from the detail pane only swaps
                // which of the two views is shown.
                if (listView.getVisibility() == View.VISIBLE)
                    finish();
                else {
                    listView.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.GONE);
                }
            }
        });

        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                // Language and rate are set only when the engine does not report an error. A rate
                // of 0.7 speaks slower than the normal 1.0.
                if (i != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.UK);
                    tts.setSpeechRate(.7f);
                }
            }
        });

        imageButton = (ImageButton) findViewById(R.id.button1);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // _word is still "" until a row has been tapped. Every row with this exact word is
                // deleted, and the list is refreshed by starting a new Bookmark instance in place
                // of this one, not by reloading the adapter.
                db.deleteWord(_word);
                Intent intent = new Intent(Bookmark.this, Bookmark.class);
                startActivity(intent);
                finish();

            }
        });

        ImageButton imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
        imageButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // QUEUE_FLUSH drops anything still being spoken, so repeated taps restart the word
                // instead of queueing it.
                tts.speak(_word, TextToSpeech.QUEUE_FLUSH, null);
            }
        });

        listView = (ListView) findViewById(R.id.listView);
        detailLayout = (LinearLayout) findViewById(R.id.l2);

        db = new DatabaseHandler(this.getApplicationContext());

        // Loaded once per activity instance; the delete button relies on restarting the activity
        // to read the table again.
        list = db.getAllWords();
        wordAdpter = new WordAdpter(Bookmark.this, list);
        listView.setAdapter(wordAdpter);
        // With no bookmarks the empty message replaces the list, and the list stays gone until the
        // activity is created again.
        if (wordAdpter.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // All values come from the tapped row's own views rather than from list, so the
                // detail pane shows exactly what the adapter rendered for that row.
                _word = (String) ((TextView) view.findViewById(R.id.word)).getText();
                // Capitalises only the first letter, e.g. "apple" becomes "Apple"; the rest of the
                // word is kept as stored, and _word itself keeps the original case.
                String firstChar = _word.substring(0, 1).toUpperCase();
                String caps = firstChar + _word.substring(1);
                wordText.setText(caps);

                // A pronunciation equal to "nul" in any case is skipped, and pronunciationText
                // then keeps whatever the previously opened word set.
                if (!((TextView) view.findViewById(R.id.pro)).getText().toString().equalsIgnoreCase("nul") && ((TextView) view.findViewById(R.id.pro)).getText() != null)
                    pronunciationText.setText(((TextView) view.findViewById(R.id.pro)).getText());
                // Each meaning that isn't "nul" is appended in order 1 to 4 with no separator, so
                // any spacing or markup between meanings must already be in the stored text.
                String myHtmlString = "<html><body><p align=\"justify\">";
                if (!((TextView) view.findViewById(R.id.meaning1)).getText().toString().equalsIgnoreCase("nul") && ((TextView) view.findViewById(R.id.meaning1)).getText() != null)
                    myHtmlString += ((TextView) view.findViewById(R.id.meaning1)).getText();
                if (!((TextView) view.findViewById(R.id.meaning2)).getText().toString().equalsIgnoreCase("nul") && ((TextView) view.findViewById(R.id.meaning2)).getText() != null)
                    myHtmlString += ((TextView) view.findViewById(R.id.meaning2)).getText();
                if (!((TextView) view.findViewById(R.id.meaning3)).getText().toString().equalsIgnoreCase("nul") && ((TextView) view.findViewById(R.id.meaning3)).getText() != null)
                    myHtmlString += ((TextView) view.findViewById(R.id.meaning3)).getText();
                if (!((TextView) view.findViewById(R.id.meaning4)).getText().toString().equalsIgnoreCase("nul") && ((TextView) view.findViewById(R.id.meaning4)).getText() != null)
                    myHtmlString += ((TextView) view.findViewById(R.id.meaning4)).getText();
                myHtmlString += "</p></body></html>";
                // The charset in the MIME type and the encoding argument are both utf-8, so
                // non-Latin meanings render as stored.
                webView.loadData(myHtmlString, "text/html;charset=utf-8", "utf-8");
                listView.setVisibility(View.GONE);
                detailLayout.setVisibility(View.VISIBLE);
            }
        });


    }

    @Override
    protected void onDestroy() {
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Same two-state rule as the toolbar arrow in onCreate.
        if (listView.getVisibility() == View.VISIBLE)
            finish();
        else {
            listView.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
        }
    }
}
