/*
 * Displays a screen whose toolbar arrow only closes it, and whose two text views are filled from
 * the launching intent's extras.
 */
package com.dorvetor.com.English_Punjabi_Kosh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the "Title" and "Detail" extras that MainActivity passes from the drawer's About item.
 */
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar shows the app name, not the Title extra; that extra goes to the title view
        // below.
        toolbar.setTitle(getString(R.string.app_name));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A missing extra gives null, which TextView shows as empty text.
        Intent i = getIntent();
        ((TextView) findViewById(R.id.title)).setText(i.getStringExtra("Title"));
        ((TextView) findViewById(R.id.detail)).setText(i.getStringExtra("Detail"));
    }
}
