/*
 * Shows one dictionary entry passed in the Intent extras "word", "pro" and "m1" to "m4": the word,
 * capitalized, in the header and in a text view, the pronunciation in its own view, and the
 * meanings joined into one HTML paragraph in a WebView. A bookmark button stores the entry through
 * DatabaseHandler and switches its icon. A speak button reads the word aloud with TextToSpeech.
 * The header text, the close button and the toolbar's back arrow each finish the activity.
 */
package com.dorvetor.com.English_Punjabi_Kosh;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

public class Result extends AppCompatActivity {

    TextView wordHeader;
    ImageButton closeButton;
    DatabaseHandler db;
    int _id;
    WebView webView;
    TextView word,pro;
    String _word,_pro,_mean1,_mean2,_mean3,_mean4;
    TextToSpeech tts;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);

        webView=(WebView)findViewById(R.id.webview);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        wordHeader=(TextView)findViewById(R.id.s1);
        closeButton=(ImageButton)findViewById(R.id.s2);
        closeButton.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               finish();
                                           }
                                       });
                                       wordHeader.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               finish();
                                           }
                                       });

        Intent i=getIntent();
        _word=i.getStringExtra("word");
        _pro=i.getStringExtra("pro");
        _mean1=i.getStringExtra("m1");
        _mean2=i.getStringExtra("m2");
        _mean3=i.getStringExtra("m3");
        _mean4=i.getStringExtra("m4");
        word=(TextView)findViewById(R.id.word);
        pro=(TextView)findViewById(R.id.pro);
        // setResult writes to wordHeader, webView, word and pro, so all four are bound above
        // before this call.
        setResult(_word,_pro,_mean1,_mean2,_mean3,_mean4);
        db=new DatabaseHandler(getApplicationContext());
        final ImageButton ib=(ImageButton)findViewById(R.id.button1);
        // A word that DatabaseHandler already reports as 1 starts with the bookmarked icon.
        if(db.bookmarked(_word)==1)
            ib.setImageResource(R.drawable.bookmarked);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null word makes the click do nothing.
                if(_word!=null) {
                    int result=db.addWords(_word, _pro, _mean1, _mean2, _mean3, _mean4);
                    // A result of 0 is reported as a new bookmark and switches the icon; any other
                    // value is reported as already bookmarked.
                    if(result==0) {
                        Toast.makeText(Result.this, _word + " bookmarked Succesfully", Toast.LENGTH_LONG).show();
                        ib.setImageResource(R.drawable.bookmarked);
                    }
                    else
                        Toast.makeText(Result.this,_word+" already bookmarked",Toast.LENGTH_LONG).show();
                    Log.d("=======",_word);
                }
            }
        });
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Language and rate are set only after a successful init, and 0.7 is slower than
                // the normal rate of 1.0.
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.UK);
                    tts.setSpeechRate(0.7f);
                }
            }
        });
        ImageButton speakButton=(ImageButton) findViewById(R.id.imageButton2);
        speakButton.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          // QUEUE_FLUSH drops anything still being spoken, so
                                          // repeated taps restart the word instead of queuing it.
                                          tts.speak(_word,TextToSpeech.QUEUE_FLUSH, null);
                                      }
                                  });

    }

    @Override
    protected void onDestroy() {
        // Shuts the engine down before the activity goes, releasing its connection.
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * wordText must be non-null and non-empty, because its first character is upper-cased and
     * joined to the rest; for example, "apple" becomes "Apple".
     */
    void setResult(String wordText,String pronunciation,String meaning1,String meaning2,String meaning3,String meaning4)
    {
        String str="<html><body><p align=\"justify\">";
        String capString=wordText.substring(0,1).toUpperCase()+wordText.substring(1);
        word.setText(capString);
        wordHeader.setText(capString);
        if(pronunciation!=null)
        pro.setText(pronunciation);
        // meaning1 is added whenever it is non-null. All meanings are joined with no separator
        // inside one justified paragraph.
        if(meaning1!=null)
            str+=meaning1;
        // "nul" marks an empty meaning
        if(meaning2!=null&&!meaning2.equalsIgnoreCase("nul"))
            str+=meaning2;
        if(meaning3!=null&&!meaning3.equalsIgnoreCase("nul"))
            str+=meaning3;
        if(meaning4!=null&&!meaning4.equalsIgnoreCase("nul"))
            str+=meaning4;
        str+="</p></body></html>";
        // Putting the charset in the MIME type, together with the default encoding set in
        // onCreate, makes the WebView read the text as UTF-8.
        webView.loadData(str, "text/html;charset=utf-8", "utf-8");

    }
}
