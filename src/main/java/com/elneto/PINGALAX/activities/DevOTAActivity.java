/*
 * Shows the activity_dev_otaactivity layout only; it attaches no listeners and reads no intent
 * data.
 */
package com.elneto.PINGALAX.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elneto.PINGALAX.R;

public class DevOTAActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_otaactivity);
    }
}
