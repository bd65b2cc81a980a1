/*
 * Lets the user rename a stored device. It loads the DeviceEntity whose id arrives in the intent's
 * "DeviceId" extra, fills the input with its blueToothName and raises the keyboard. As the user
 * types, a text watcher restyles the save button and toggles the error text and the clear icon. On
 * save, the button re-checks the text, writes the new name through deviceDao().updateDevice and
 * leaves the screen.
 */
package com.elneto.PINGALAX.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.room.AppDatabase;
import com.elneto.PINGALAX.room.entity.DeviceEntity;

public class DevSetNameActivity extends AppCompatActivity {

    private Bundle extras;
    private DeviceEntity deviceEntity;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_set_name);

        context = this;
        AppDatabase appDatabase = PingApplication.getDatabase();

        // 获取 Intent
        Intent intent = getIntent();
        // 获取 Bundle 数据
        extras = intent.getExtras();
        // Needs intent extras carrying a "DeviceId". The loaded entity is kept in a field so the
        // save handler edits this same object and passes it to updateDevice.
        deviceEntity = appDatabase.deviceDao().getDeviceById(extras.getString("DeviceId"));

        //清除按钮
        ImageView clear_btn = findViewById(R.id.clear_btn);
        //输入框
        EditText name_input = findViewById(R.id.name_input);
        //输入格式错误提示
        TextView err_text = findViewById(R.id.err_text);
        //保存
        Button save_btn = findViewById(R.id.save_btn);

        //初始化输入框
        name_input.setHighlightColor(Color.WHITE);
        name_input.setText(deviceEntity.blueToothName);
        name_input.setFocusable(true);
        name_input.setFocusableInTouchMode(true);
        name_input.requestFocus();
        //光标事件
        name_input.setSelection(name_input.getText().length());
        //自动弹出输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // Matches the clear icon and button style to the prefilled text, since the watcher is
        // added later and does not see this initial setText.
        if(!String.valueOf(name_input.getText()).equals("")){
            clear_btn.setVisibility(View.VISIBLE);
            save_btn.setBackground(getDrawable(R.drawable.btn_confirm_style));
            save_btn.setTextColor(getColor(R.color.white));
        }

        //清除事件
        clear_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Setting empty text fires the watcher, which hides the clear icon and greys the
                // save text.
                name_input.setText("");
                err_text.setVisibility(View.GONE);
            }
        });

        //输入框内容变化监听器
        name_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入框内容
                String text = String.valueOf(name_input.getText());
                //验证输入框内容
                if(text.matches("^[0-9a-zA-Z\\u4e00-\\u9fa5]+$")){
                    err_text.setVisibility(View.GONE);
                    //开启确定按钮
                    save_btn.setBackground(getDrawable(R.drawable.btn_confirm_style));
                }else{
                    err_text.setVisibility(View.VISIBLE);
                    //关闭确定按钮
                    save_btn.setBackground(getDrawable(R.drawable.btn_cancel_style));
                }

                // This check runs after the pattern check. An empty field fails the pattern, and
                // this branch then hides the error again.
                if(text.length() > 0){
                    clear_btn.setVisibility(View.VISIBLE);
                    save_btn.setTextColor(getColor(R.color.white));
                }else{
                    clear_btn.setVisibility(View.GONE);
                    err_text.setVisibility(View.GONE);
                    save_btn.setTextColor(getColor(R.color.colorCancel));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //保存按钮
        save_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Validation is repeated at click time because the save button accepts clicks
                // whatever its style shows.
                String text = String.valueOf(name_input.getText());
                // An empty name is ignored silently, with no error shown.
                if(text.equals("")){
                    return;
                }

                //验证输入框内容
                if(text.matches("^[0-9a-zA-Z\\u4e00-\\u9fa5]+$")) {
                    err_text.setVisibility(View.GONE);
                    //修改信息并写进数据库
                    deviceEntity.blueToothName = text;
                    // The write completes before onBackPressed, so the new name is stored by the
                    // time this screen closes.
                    appDatabase.deviceDao().updateDevice(deviceEntity);
                    onBackPressed();
                } else {
                    err_text.setVisibility(View.VISIBLE);
                }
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
}
