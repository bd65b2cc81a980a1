/*
 * Binds the service layout, loads one fixed page into its WebView and lets the back arrow finish
 * the activity.
 */
package com.elneto.PINGALAX.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elneto.PINGALAX.databinding.ActivityServiceBinding;

/**
 * Shows the service page in a WebView; the back arrow closes it.
 */
public class ServiceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityServiceBinding binding = ActivityServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must match PAGES plus service.html in UserTest, which checks it as the last URL the
        // WebView loaded.
        binding.webView.loadUrl("https://static.example/admin/service.html");

        binding.navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
