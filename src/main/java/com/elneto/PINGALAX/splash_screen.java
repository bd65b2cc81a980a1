/*
 * Splash screen that keeps the user out of the app until they accept the privacy terms, stored as
 * "isAgreed" in the "my_preferences" preferences. Each time the window gains focus, a user who has
 * not agreed sees a bottom popup with agree and disagree buttons and two tappable links that open
 * web pages. A user who has agreed is taken to HomeActivity after 3 seconds. Agree saves the flag
 * and opens HomeActivity at once, while disagree closes every activity in the task and ends the
 * process.
 */
package com.elneto.PINGALAX;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class splash_screen  extends AppCompatActivity {
    private PopupWindow popupWindow;
    /**
     * Application context; the delayed launch builds its intent from it.
     */
    Context context;
    private Button agreeButton, disagreeButton;
    SharedPreferences sharedPreferences;
    /**
     * A single editor is created in onCreate and reused by the agree button.
     */
    SharedPreferences.Editor editor;
    /**
     * Holds the delayed launch of the home screen. Each focus change drops a launch still
     * pending, so only the last focus gain opens the home screen, and losing focus cancels it.
     */
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.splash_screen);

        sharedPreferences = getSharedPreferences("my_preferences", MODE_PRIVATE);
         editor = sharedPreferences.edit();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        handler.removeCallbacksAndMessages(null);
        if (hasFocus) {
            // This runs on every focus gain: the popup is shown unless it already is, and the
            // delayed launch starts again.
            if (!sharedPreferences.getBoolean("isAgreed", false)) {
                // This stops a second popup being stacked over one that is already showing when
                // focus comes back.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    showPopupWindow();
                }
            } else {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Intent mainIntent = new Intent();
                        mainIntent.setClass(context, HomeActivity.class);
                        // NEW_TASK with CLEAR_TASK makes HomeActivity the root of a fresh task, so
                        // the splash screen is removed and back cannot return to it.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        startActivity(mainIntent);


                    }
                }, 3000);
            }
        }
    }

    private void showPopupWindow() {
        // 加载PopupWindow所需的布局
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.dialog_privacy_layout, null);

        // 设置弹窗的宽和高
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;

        // 创建PopupWindow对象
        popupWindow = new PopupWindow(popupView, width, height);
        // A non-focusable popup leaves focus with the splash window, so showing it does not
        // trigger a focus loss here that would cancel a pending launch.
        popupWindow.setFocusable(false);
        // 设置弹窗的背景为透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 设置弹窗在底部显示
        popupWindow.showAtLocation((View) findViewById(R.id.splash), Gravity.BOTTOM, 0, 0);

        disagreeButton = popupView.findViewById(R.id.btn_disagree);
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
                // finishAffinity closes this task's activities, and System.exit then ends the
                // whole process.
                finishAffinity();
                System.exit(0);
            }
        });
        agreeButton = popupView.findViewById(R.id.btn_agree);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // apply writes the flag in the background; later focus gains read it and go
                // straight to the delayed launch.
                editor.putBoolean("isAgreed", true);
                editor.apply();
                popupWindow.dismiss();
                Intent mainIntent = new Intent();
                mainIntent.setClass(v.getContext(), HomeActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(mainIntent);
            }
        });
        TextView linkItem = popupView.findViewById(R.id.link_item);
        linkItem.setText(getClickableSpan());
        linkItem.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight means tapping a link shows no background flash.
        linkItem.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
    }

    private SpannableString getClickableSpan() {
        SpannableString spanableInfo = new SpannableString(this.getString(R.string.content_privacy_2));
        // The spans cover the half-open range 27 to 33, six characters of the string resource;
        // each translation of content_privacy_2 must place the link text there, and a shorter
        // string makes setSpan throw.
        int serviceStart = 27;
        int serviceEnd = serviceStart + 6;
        spanableInfo.setSpan(new ClickableSpan() {
                                 @Override
                                 public void onClick(View v) {
                                    Uri uri = Uri.parse("https://static.example/admin/service.html");

                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                 }

                                 // 去掉下划线
                                 @Override
                                 public void updateDrawState(TextPaint ds) {
                                     ds.setUnderlineText(false);
                                 }
                             }, serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // The colour span covers the same range as the clickable span, so the link looks different
        // without an underline.
        spanableInfo.setSpan(new ForegroundColorSpan(getColor(R.color.colorPrimary)), serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second link covers 34 to 40, which leaves index 33 between the two links uncoloured
        // and not tappable.
        int privacyStart = 34;
        int privacyEnd = privacyStart + 6;
        spanableInfo.setSpan(new ClickableSpan() {
                                 @Override
                                 public void onClick(View v) {
                                     // ACTION_VIEW on a web address leaves the choice of app to
                                     // the system.
                                     Uri uri = Uri.parse("https://static.example/admin/privacy.html");

                                     Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                     startActivity(intent);
                                 }

                                 // 去掉下划线
                                 @Override
                                 public void updateDrawState(TextPaint ds) {
                                     ds.setUnderlineText(false);
                                 }
                             }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spanableInfo.setSpan(new ForegroundColorSpan(getColor(R.color.colorPrimary)), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

}
