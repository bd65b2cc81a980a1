/*
 * Lets the user switch the app's display language between Chinese and English. On creation it
 * marks the language now applied with a check icon, and each language row stores its choice
 * through AppCompatDelegate's per-app locale API and then closes the screen.
 */
package com.elneto.PINGALAX.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.elneto.PINGALAX.R;

import java.util.Objects;

public class UserLanguageActivity extends AppCompatActivity {
    private Context context;


    private ImageView zh_sel;
    private ImageView en_sel;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //设置布局文件
        setContentView(R.layout.activity_user_language);
        //绑定全局对象
        context = this;
        //通过Id找到对应的空间
        LinearLayout change_to_zh = findViewById(R.id.change_to_zh);
        LinearLayout change_to_en = findViewById(R.id.change_to_en);
        zh_sel = findViewById(R.id.zh_sel);
        en_sel = findViewById(R.id.en_sel);

        Log.d("lang", String.valueOf(AppCompatDelegate.getApplicationLocales()));
        // An empty locale list means the app follows the system language; in that case neither
        // indicator's visibility is changed here, so both keep their layout defaults.
        if (AppCompatDelegate.getApplicationLocales().size() > 0) {
            // Only the language part of the first locale is compared, so "zh-CN" and "zh-TW" both
            // mark Chinese, while any other language, not only English, marks English.
            if (Objects.requireNonNull(AppCompatDelegate.getApplicationLocales().get(0)).getLanguage().equals("zh")) {
                zh_sel.setVisibility(View.VISIBLE);
                en_sel.setVisibility(View.GONE);
            } else {
                zh_sel.setVisibility(View.GONE);
                en_sel.setVisibility(View.VISIBLE);
            }
        }


        change_to_zh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AppCompat applies the new locale to the running activities; finishing then
                // returns to the previous screen instead of leaving this one open.
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("zh-CN"));
                finish();
            }
        });

        change_to_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("en"));
                finish();
            }
        });

        //点击返回上一个activity
        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed(); // 调用父类的方法，处理默认的返回逻辑
        finish(); // 关闭当前的 Activity
    }

}
