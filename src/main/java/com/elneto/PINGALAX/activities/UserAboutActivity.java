/*
 * Shows the about screen and wires its rows. Back closes the activity, and one row opens a web
 * page in whichever app handles ACTION_VIEW. Another row raises a bottom popup, copies a fixed
 * text to the clipboard and confirms with a custom toast. The last two open ServiceActivity and
 * PrivacyActivity.
 */
package com.elneto.PINGALAX.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elneto.PINGALAX.R;

public class UserAboutActivity extends AppCompatActivity {

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_about);

        context = this;

    //点击返回上一个activity
        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes this screen directly, unlike the other screens here, which call
                // onBackPressed.
                finish();
            }
        });

    //链接
        findViewById(R.id.to_PINGALAX).setOnClickListener(new View.OnClickListener(){
            // The page opens in another app, while this activity stays on the back stack.
            @Override
            public void onClick(View view) {
                // 网页链接
                Uri webpage = Uri.parse("https://www.brand.example");

                // 创建 Intent
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

                // 启动 Intent
                startActivity(intent);
            }
        });

    //微信蒙层
        findViewById(R.id.wx_dialog_show).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.dialog_wx_layout, null);
                // Passing true makes the popup focusable. With a background set, a touch outside
                // or the back key dismisses it, and nothing else here closes it.
                final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                // 设置半透明背景
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(128, 0, 0, 0)));
                // 在底部显示
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // 复制微信号
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the fixed string given here under the label "text", replacing whatever
                // the clipboard held.
                ClipData clip = ClipData.newPlainText("text", "示例品牌");
                clipboard.setPrimaryClip(clip);

                // 显示提示
                showToast(context,getString(R.string.toast_copy));
            }
        });

    //用户协议
        findViewById(R.id.service_con).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // context is this activity, so the new screen is started from this one.
                Intent intent = new Intent(context, ServiceActivity.class);
                // 启动新的 activity
                startActivity(intent);
            }
        });

        findViewById(R.id.privacy_con).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PrivacyActivity.class);
                // 启动新的 activity
                startActivity(intent);
            }
        });

    }

    // 定义一个名为 showToast 的方法，它接受两个参数：一个 Context 对象和一个 String 类型的 message 参数。
    private void showToast(Context context, String message) {
        // 使用 LayoutInflater 加载自定义的布局
        View layout = getLayoutInflater().inflate(R.layout.toast_layout, findViewById(R.id.toast_layout));
        // 获取自定义布局中的 TextView，并将 message 参数设置为它的文本内容
        TextView text = layout.findViewById(R.id.toast_text);
        // Fills toast_text in the toast_layout view with the message, so the toast shows the
        // custom layout instead of the default style.
        text.setText(message);

        // 创建一个新的 Toast 对象，并将自定义布局设置为它的视图
        Toast toast = new Toast(context);
        // Centered vertically with a short duration; setView attaches the inflated layout as the
        // toast's whole content.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
