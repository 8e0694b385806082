package com.garbeno.shuxuebubian202;

import android.app.Activity;
import android.os.Bundle;

/**
 * The 关于 screen of the menu's bottom bar.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
    }
}
