package com.lordatix.plat_details_lib.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lordatix.plat_details_lib.R;

/**
 * A gift-money (淘礼金) page of the goods route table that nothing in the app opens yet: it shows
 * its title and what its extras carry, one "key: value" a line.
 */
abstract class ExtrasActivity extends FragmentActivity {

    private final String title;

    ExtrasActivity(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_activity_extras);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        ((TextView) findViewById(R.id.tv_extras)).setText(text);
    }
}
