/*
 * Shows a fixed charger-specifications layout. Its only behaviour is the back arrow, which calls
 * onBackPressed and returns to the settings screen that opened it.
 */
package com.elneto.PINGALAX.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.elneto.PINGALAX.R;

public class ChargeSpecificationsActivity extends AppCompatActivity {
    private Context context;
    private ImageView nav_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_charge_specifications);

        context = this;

        nav_back = findViewById(R.id.nav_back);
        // Acts like the system back button; no result is returned to the caller.
        nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
