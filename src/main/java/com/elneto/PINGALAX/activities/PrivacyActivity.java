/*
 * Binds the privacy layout, points its WebView at one fixed page and makes the back arrow finish
 * the activity.
 */
package com.elneto.PINGALAX.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elneto.PINGALAX.databinding.ActivityPrivacyBinding;

/**
 * Shows the privacy page in a WebView; the back arrow closes it.
 */
public class PrivacyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPrivacyBinding binding = ActivityPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // UserTest expects exactly this address as the WebView's last loaded URL, so it must
        // change together with that test's PAGES prefix.
        binding.webView.loadUrl("https://static.example/admin/privacy.html");

        binding.navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
