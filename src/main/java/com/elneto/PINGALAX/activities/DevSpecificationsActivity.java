/*
 * Inflates the specifications layout through its generated binding, shows it, and gives the back
 * arrow a click handler; the page holds no other state or logic.
 */
package com.elneto.PINGALAX.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elneto.PINGALAX.databinding.ActivityDevSpecificationsBinding;

/**
 * The power station's static specifications page; the back arrow acts like the system back button.
 */
public class DevSpecificationsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDevSpecificationsBinding binding = ActivityDevSpecificationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls onBackPressed rather than finish, so the tap goes through the same back
                // dispatch as the system button.
                onBackPressed();
            }
        });
    }
}
