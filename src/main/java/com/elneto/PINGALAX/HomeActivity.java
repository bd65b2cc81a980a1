/*
 * Main screen that hosts the two bottom-navigation destinations and wires the nav bar to the
 * navigation host's controller. A launch intent that carries a "Fragment" extra opens the user
 * tab. Permission results are forwarded to a BlueToothHelper that some other code hands in through
 * setBlueToothHelper, so that setter must have run before any permission result arrives. Pressing
 * back sends the whole task to the background.
 */
package com.elneto.PINGALAX;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elneto.PINGALAX.adapters.BlueToothHelper;
import com.elneto.PINGALAX.databinding.ActivityHomeBinding;
import com.elneto.PINGALAX.utils.ThemeUtils;

public class HomeActivity extends AppCompatActivity {

    private ActivityHomeBinding binding;
    private BlueToothHelper blueToothHelper;

    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applyTheme(this);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BottomNavigationView navView = findViewById(R.id.nav_view);
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_dev, R.id.navigation_user)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_home);
        NavigationUI.setupWithNavController(binding.navView, navController);
        //带Fragment参数启动时，选中用户页
        Intent intent = getIntent();
        // Only whether the extra is present is checked; its value is ignored.
        if (intent.hasExtra("Fragment")) {
            navView.setSelectedItemId(R.id.navigation_user);
        }

        // The colour state list switches label colours between selected and unselected items.
        navView.setItemTextColor(getResources().getColorStateList(R.drawable.bottom_btn_selected_color, null));
    }

    /**
     * The helper stored here receives every permission result that this activity gets.
     */
    public void setBlueToothHelper(BlueToothHelper blueToothHelper) {
        this.blueToothHelper = blueToothHelper;
    }


    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        blueToothHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After the default back handling runs, the task is moved behind other apps instead of
        // being closed.
        moveTaskToBack(false);
    }
}
