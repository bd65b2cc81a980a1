/*
 * Runs a timed search for nearby Bluetooth devices and lets the user pick one to connect. While
 * the screen is started it is registered with BluetoothDeviceManager, whose reports arrive in
 * onDeviceSetChanged. Each device not already stored in the Room database is added to a set, and
 * the two-column grid is rebuilt from that set. The search or retry button starts a round: it
 * resets state, shows the search animation and posts a 10-second timer through animSwitch. When
 * the timer fires, found devices are revealed by linearAni, an empty round shows the retry popup,
 * and searchFlag then blocks new additions. Tapping a card shows the loading dialog and hands the
 * item to a new BlueToothGattAdapter.
 */
package com.elneto.PINGALAX.activities;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.adapters.BlueToothGattAdapter;
import com.elneto.PINGALAX.adapters.BlueToothHelper;
import com.elneto.PINGALAX.adapters.DeviceAddAdapter;
import com.elneto.PINGALAX.adapters.DeviceViewHolder;
import com.elneto.PINGALAX.global.BluetoothDeviceManager;
import com.elneto.PINGALAX.global.DeviceSetObserver;
import com.elneto.PINGALAX.models.Item;
import com.elneto.PINGALAX.room.entity.DeviceEntity;
import com.elneto.PINGALAX.utils.Dp2PxUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class DevAddActivity extends AppCompatActivity implements DeviceSetObserver{
    private BluetoothAdapter bluetoothAdapter;

    private DeviceAddAdapter deviceAddAdapter;   //adapter
    private BlueToothGattAdapter blueToothGattAdapter;   //adapter
    private BluetoothDeviceManager bluetoothDeviceManager;
    private RecyclerView recyclerView;

    /**
     * The loading dialog that item clicks show while connecting.
     */
    private CustomDialog dialog;
    /**
     * Ends each search round after 10 seconds; destroying the screen drops a round still pending.
     */
    private final Handler searchHandler = new Handler(Looper.getMainLooper());
    private LinearLayout search_ani_con;
    private LinearLayout search_res_con;

    private LinearLayout search_num_con;
    private Button searchNearDeviceButton;
    private ConstraintLayout research_popup;
    private ConstraintLayout main_con;
    /**
     * Devices accepted in the current round. Being a HashSet, it drops a device reported twice.
     * Its size drives both the found-count text and whether the round ends with results or with
     * the retry popup.
     */
    private Set<BluetoothDevice> bluetoothDeviceList;

    private TextView dev_num_text;
    private BlueToothHelper blueToothHelper;

    Context context;
    BluetoothLeScanner bluetoothLeScanner; // BLE的扫描器
    private String titleAdd;
    private LinearLayout parent;

    private ScrollView search_main;

    //PopupWindow
    private PopupWindow sPopupWindow;

    /**
     * True until the first linearAni finishes. While it is true, the search button skips
     * reSearchAni because the results layout has not been moved yet.
     */
    Boolean reBtnInitial = true;

    /**
     * False while a round runs and set true when its 10-second timer fires. onDeviceSetChanged
     * ignores every device while it is true, so reports after a round ends wait for the next
     * animSwitch.
     */
    private boolean searchFlag = false;

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits onDeviceSetChanged to the time this
        // screen is started.
        bluetoothDeviceManager.registerObserver(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        bluetoothDeviceManager.unregisterObserver(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_add);

        context = this;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothLeScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        blueToothHelper = new BlueToothHelper(this);
        bluetoothDeviceManager = BluetoothDeviceManager.getInstance();
        parent = findViewById(R.id.add_activity);          //父布局
        titleAdd = getString(R.string.tips_add_fail);

        searchNearDeviceButton = findViewById(R.id.search_near_device); //搜索
        research_popup = findViewById(R.id.research_popup);   //未搜索到设备
        main_con = findViewById(R.id.main_con);
        search_ani_con = findViewById(R.id.search_ani_con);
        search_res_con = findViewById(R.id.search_res_con);
        search_num_con = findViewById(R.id.search_num_con);

        recyclerView = findViewById(R.id.recycler_View);
        dev_num_text = findViewById(R.id.dev_num_text);
        search_main = findViewById(R.id.search_main);
        //Set用来清理已有设备
        bluetoothDeviceList = new HashSet<>();

        //动画
        ImageView searchIco = findViewById(R.id.ble_search);
        Glide.with(this).load(R.mipmap.ble_search).into(searchIco);

        //搜索
        searchNearDeviceButton.setOnClickListener(v -> {
            //初始化清理
            deviceAddAdapter = new DeviceAddAdapter(new ArrayList<>(), new DeviceViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                }
            });
            // An empty adapter with a no-op click listener wipes the previous round's cards before
            // any new device arrives.
            recyclerView.setAdapter(deviceAddAdapter);

            // Formatting with 0 resets the found-count text before this round counts anything.
            String tipText = getString(R.string.tips_find, 0);
            dev_num_text.setText(tipText);
            // Clearing both the manager and the local set lets devices seen in an earlier round be
            // reported and accepted again.
            bluetoothDeviceManager.clear();
            bluetoothDeviceList.clear();
            // On API 31 (S) and later, the round starts only if checkPermission(false) returns
            // true; otherwise the views stay as they were and no timer is posted. Older versions
            // start the round without this check.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                if(blueToothHelper.checkPermission(false)){
                    // After the first reveal, the button is visible and the results layout has
                    // been moved, so reSearchAni restores the searching layout first.
                    if(!reBtnInitial){
                        reSearchAni();
                    }
                    search_main.setVisibility(View.VISIBLE);
                    main_con.setVisibility(View.VISIBLE);
                    search_ani_con.setVisibility(View.VISIBLE);
                    research_popup.setVisibility(View.GONE);
                    // The timer is started last, once the searching views are visible.
                    animSwitch();
                }
            }else{
                if(!reBtnInitial){
                    reSearchAni();
                }
                search_main.setVisibility(View.VISIBLE);
                main_con.setVisibility(View.VISIBLE);
                search_ani_con.setVisibility(View.VISIBLE);
                research_popup.setVisibility(View.GONE);
                animSwitch();
                Log.i("DeveloperInfo","低版本扫描适配");
            }
        });

        //点击返回上一个activity
        findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //loading框配置
        dialog = new CustomDialog(this);

        //初始化启动扫描
        searchNearDeviceButton.performClick();

        //重新搜索
        Button reBtn = findViewById(R.id.re_btn);
        // Unlike the search button, this restarts the round without clearing bluetoothDeviceList
        // or the grid, and without calling reSearchAni. The manager is cleared so that a device
        // reported while the popup was up is reported again in this round.
        reBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bluetoothDeviceManager.clear();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                    if(blueToothHelper.checkPermission(false)){
                        search_main.setVisibility(View.VISIBLE);
                        main_con.setVisibility(View.VISIBLE);
                        search_ani_con.setVisibility(View.VISIBLE);
                        research_popup.setVisibility(View.GONE);
                        animSwitch();
                    }
                }else{
                    search_main.setVisibility(View.VISIBLE);
                    main_con.setVisibility(View.VISIBLE);
                    search_ani_con.setVisibility(View.VISIBLE);
                    research_popup.setVisibility(View.GONE);
                    animSwitch();
                    Log.i("DeveloperInfo","低版本扫描适配");
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        searchHandler.removeCallbacksAndMessages(null);
        if (sPopupWindow!= null) {
            sPopupWindow.dismiss();
            sPopupWindow = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is handed to BlueToothHelper unchanged; nothing in this activity
        // restarts a search when a permission is granted.
        blueToothHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //扫描Item集合
    private List<Item> generateItems() {
        // Builds a fresh list in the set's iteration order, which a HashSet does not fix, so card
        // positions can shift each time a device is added. getName() can return null when the
        // device has no name available.
        List<Item> items = new ArrayList<>();
        for (BluetoothDevice device : this.bluetoothDeviceList) {
            items.add(new Item(device.getName(), device)); // 根据设备创建Item对象，并设置名称和设备对象
        }
        return items;
    }

    //监听蓝牙设备变化
    @Override
    public void onDeviceSetChanged(BluetoothDevice newBluetoothDevice) {
        //判断是否已经添加
        boolean isAdded = false;
        // Compares the device's hardware address with the id of every stored DeviceEntity, so a
        // device already saved is never shown. The query runs for each report on the calling
        // thread.
        for (DeviceEntity deviceEntity : PingApplication.getDatabase().deviceDao().getAll()) {
            if (Objects.equals(newBluetoothDevice.getAddress(), deviceEntity.id)) {
                isAdded = true;
                break;
            }
        }
        // Both conditions must hold: devices already in the database and any report that arrives
        // after the round's timer fired are dropped.
        if (!isAdded && !searchFlag) {
            // Set.add returns false for a device already in the set, so a repeated report leaves
            // the grid and count untouched.
            if (this.bluetoothDeviceList.add(newBluetoothDevice)) {
                this.search_num_con.setVisibility(View.VISIBLE);
                // Example: the third distinct device makes the set size 3, so the text is
                // formatted with 3.
                String tipText = getString(R.string.tips_find, bluetoothDeviceList.size());
                dev_num_text.setText(tipText);

                // The layout manager and adapter are rebuilt from the whole set on every accepted
                // device, rather than one item being appended.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                recyclerView.setLayoutManager(gridLayoutManager);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Each card takes one of the two spans, giving two cards per row.
                        return 1;
                    }
                });
                int spacingPx = Dp2PxUtil.dip2px(context, 5);
                // 只添加一次间距装饰，避免间距叠加
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacingPx, false));
                }
                // The click listener below captures itemList, so a click indexes exactly the list
                // this adapter was built from.
                List<Item> itemList = generateItems(); // 根据bluetoothDeviceList生成Item列表
                deviceAddAdapter = new DeviceAddAdapter(itemList, new DeviceViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        //检查配对权限
                        if(blueToothHelper.checkConnectPermission()){
                            Log.i("DeveloperInfo", "点击事件：--" + itemList.get(position).getDevice().getName());

                            //打开dialog
                            dialog.show();
                            // A new BlueToothGattAdapter is created on every click, replacing the
                            // field's previous one.
                            blueToothGattAdapter = new BlueToothGattAdapter(DevAddActivity.this, dialog , parent,titleAdd);
                            blueToothGattAdapter.handleItemClick(itemList.get(position));
                        }

                    }
                });
                recyclerView.setAdapter(deviceAddAdapter);
            }
        }
    }

    //自定义Loading框
    public static class CustomDialog extends Dialog {
        /**
         * A loading indicator with a transparent window background and an image loaded by Glide.
         * Because setCancelable(false) is set, the back key cannot close it and whoever shows it
         * must dismiss it.
         */
        public CustomDialog(Context context) {
            super(context);
            // 加载自定义的布局文件
            setContentView(R.layout.dialog_loading);
            // 设置 Dialog 的背景
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // 设置 Dialog 不可取消
            setCancelable(false);
            // 加载动画图片
            ImageView icon = findViewById(R.id.loading_icon);
            Glide.with(context).load(R.mipmap.loading).into(icon);
        }
    }

    //配对动画
    private void linearAni() {

       //搜索栏动画
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        // The reveal runs in three chained steps of 500 ms each. First search_ani_con fades out
        // and shrinks toward its centre. When that ends, it is hidden, the search button fades and
        // grows in, and search_res_con slides up 210 dp.
        animation.setDuration(500);

        Animation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(scaleAnimation);

        //按钮动画
        Animation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(500);

        // Scales from 0 to 1 around the button's own centre, together with the fade-in, so the
        // button grows in place.
        Animation scaleAnimation2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setDuration(500);

        AnimationSet serchBtnAnimationSet = new AnimationSet(true);
        serchBtnAnimationSet.addAnimation(animation2);
        serchBtnAnimationSet.addAnimation(scaleAnimation2);

        //搜索结果框
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -Dp2PxUtil.dip2px(this,210));
        // Only the drawing moves; no fill-after is set, so when the animation ends the view is
        // drawn at its layout position again.
        translateAnimation.setDuration(500);
        AnimationSet serchResAnimationSet = new AnimationSet(true);
        serchResAnimationSet.addAnimation(translateAnimation);

        //监听动画结束事件
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束时执行的操作
                //1、搜索动画消失
                //2、展出搜索按钮
                search_ani_con.setVisibility(View.GONE);
                // Both follow-up animations start together, once the fade-out has ended.
                searchNearDeviceButton.startAnimation(serchBtnAnimationSet);
                search_res_con.startAnimation(serchResAnimationSet);
                // From now on, the search button runs reSearchAni before each new round.
                reBtnInitial = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        serchBtnAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束时执行的操作
                searchNearDeviceButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        serchResAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束时执行的操作
                //修改搜索栏约束布局
                ConstraintSet constraintSet = new ConstraintSet();            // 创建 ConstraintSet 实例
                constraintSet.clone(main_con);                        // 克隆当前的约束关系
                // Rewrites search_res_con's top constraint inside main_con with a margin of -70.
                // ConstraintSet margins are in pixels, unlike the dp-converted offsets used
                // elsewhere in this class.
                constraintSet.connect(search_res_con.getId(), ConstraintSet.TOP, search_res_con.getId(), ConstraintSet.TOP, -70);  // 设置子控件顶部约束的偏移
                constraintSet.applyTo(main_con);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Only this first animation is started directly; the other two are started from its end
        // listener.
        search_ani_con.startAnimation(animationSet);
    }

    //再次搜索动画
    private void reSearchAni(){
        //移除按钮
        searchNearDeviceButton.setVisibility(View.GONE);
        //设置搜索栏位置
        ConstraintSet constraintSet = new ConstraintSet();            // 创建 ConstraintSet 实例
        // Undoes the reveal layout: the search button is hidden, and search_res_con's top
        // constraint gets a margin of -250 dp converted to pixels. The searching animation
        // container is then shown again.
        constraintSet.clone(main_con);                        // 克隆当前的约束关系
        constraintSet.connect(search_res_con.getId(), ConstraintSet.TOP, search_res_con.getId(), ConstraintSet.TOP, -Dp2PxUtil.dip2px(this,250));  // 设置子控件顶部约束的偏移
        constraintSet.applyTo(main_con);
        //展现动画
        search_ani_con.setVisibility(View.VISIBLE);
    }

    //重新搜索
    private void reSearch() {
        // Ends an empty round by hiding the main content and showing the retry popup, whose button
        // starts the next round.
        main_con.setVisibility(View.GONE);
        research_popup.setVisibility(View.VISIBLE);
    }

    //10秒钟后切换界面
    private void animSwitch(){
        // Reopens onDeviceSetChanged for new devices before the timer is posted.
        searchFlag = false;
        // searchHandler runs on the main looper, so the callback can touch views.
        searchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 在这里编写10秒后执行的代码
                if (bluetoothDeviceList.size() > 0) {
                    linearAni();
                }else{
                    reSearch();
                }
                // Set after either branch, closing the round until animSwitch runs again.
                searchFlag = true;
            }
        }, 10000); // 10秒后执行

    }

    // RecyclerView Margin
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Column comes from the adapter position, so with 2 spans positions 0, 2, 4 fall in
            // column 0 and 1, 3, 5 in column 1.
            int column = position % spanCount;

            // With edges, spacing 10 gives column 0 left 10, right 5 and column 1 left 5, right
            // 10, so gaps and outer margins are all 10. Only the first row gets a top inset, and
            // every item gets a bottom one.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges (as used here), spacing 10 gives column 0 left 0, right 5 and
                // column 1 left 5, right 0, so the gap between cards is 10 and the outer sides are
                // 0. With an odd spacing such as 5, integer division gives column 0 right 5 - 2 =
                // 3 and column 1 left 2, which still totals 5. Rows after the first get a top
                // inset.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }



}
