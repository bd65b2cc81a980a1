/*
 * Lists saved devices from the local database and opens screens for them. The DevViewModel
 * LiveData delivers the device list. Each change deletes rows flagged ReadyDelete from the
 * database, switches between the list and the empty-state layout, and rebuilds the adapter.
 * Tapping a row opens a charging screen for the RACE device name or a detail screen otherwise,
 * passing the id as "DeviceId"; the add icon opens the add screen. A BlueToothHelper created in
 * onCreateView is shared with HomeActivity. It checks permission on start and before each
 * navigation, and its scan and dialogs are stopped on pause.
 */
package com.elneto.PINGALAX.ui.dev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.elneto.PINGALAX.Enum.BluetoothDeviceEnum;
import com.elneto.PINGALAX.HomeActivity;
import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.R;
import com.elneto.PINGALAX.activities.ChargeDevActivity;
import com.elneto.PINGALAX.activities.DevAddActivity;
import com.elneto.PINGALAX.activities.DevDetailActivity;
import com.elneto.PINGALAX.adapters.BlueToothHelper;
import com.elneto.PINGALAX.adapters.BlueToothScanAdapter;
import com.elneto.PINGALAX.adapters.DevItemAdapter;
import com.elneto.PINGALAX.databinding.FragmentDevBinding;
import com.elneto.PINGALAX.room.entity.DeviceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DevFragment extends Fragment {

    private FragmentDevBinding binding;
    private LinearLayout dev_list;
    private ConstraintLayout no_dev;
    private DevItemAdapter adapter;
    private Context context;
    private BlueToothScanAdapter blueToothScanAdapter;
    BlueToothHelper blueToothHelper;

    private Boolean canScan = false;

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onCreateView in the fragment lifecycle, so blueToothHelper exists here.
        // The permission check repeats each time the fragment becomes visible.
        blueToothHelper.checkPermission(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running scan and closes the helper's dialogs whenever the fragment leaves the
        // foreground, so neither continues behind another screen.
        blueToothHelper.stopScan();
        blueToothHelper.dismissAllDialogs();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        DevViewModel devViewModel =
                new ViewModelProvider(this).get(DevViewModel.class);

        View root = inflater.inflate(R.layout.fragment_dev, container, false);


        // Both adapters get the application context rather than the activity, so they do not keep
        // a reference to the activity.
        context = this.requireActivity().getApplicationContext();
        blueToothScanAdapter = new BlueToothScanAdapter(context);
        dev_list = root.findViewById(R.id.dev_list);
        no_dev = root.findViewById(R.id.no_dev);

        // A new helper is made each time the view is created. The cast on the next line requires
        // the host to be a HomeActivity, which then holds the same helper as this fragment.
        blueToothHelper = new BlueToothHelper(getActivity());
        ((HomeActivity) getActivity()).setBlueToothHelper(blueToothHelper);

        ListView listView = root.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A failed permission check drops the tap, so no device screen opens without it.
                if (!blueToothHelper.checkPermission(true)){
                    return;
                }
                // The adapter's items are the filtered list set in onChanged, so the clicked
                // position maps directly to a DeviceEntity.
                DeviceEntity clickDevice = (DeviceEntity) parent.getAdapter().getItem(position);

                // A name equal to the RACE enum's device name goes to ChargeDevActivity. Any other
                // name, including null, goes to DevDetailActivity.
                Intent intent = new Intent(getActivity(), Objects.equals(clickDevice.name, BluetoothDeviceEnum.RACE.getDeviceName()) ? ChargeDevActivity.class : DevDetailActivity.class);
                // Passes the device's primary key under the "DeviceId" extra key.
                intent.putExtra("DeviceId", clickDevice.id);
                startActivity(intent);
            }
        });

        // Called with the full list each time the LiveData changes, so the visible list is rebuilt
        // from scratch on every update.
        devViewModel.getData().observe(getViewLifecycleOwner(),new Observer<List<DeviceEntity>>() {
            @Override
            public void onChanged(List<DeviceEntity> deviceEntityList) {
                Log.i("ContentValues", "onChanged: 数据发生变化----------~~~~~~~~~~");
                // 数据变化时自动回调onChanged，在此更新列表
                // 标记为ReadyDelete的设备从数据库删除，不显示
                List<DeviceEntity> deviceEntities = new ArrayList<>();
                // Any non-empty list shows the list section. If every row is flagged ReadyDelete,
                // the adapter gets zero items instead of the empty-state layout appearing.
                if (deviceEntityList.size() > 0){
                    for (DeviceEntity device : deviceEntityList){
                        if (Objects.equals(device.connectMethod, "ReadyDelete")){
                            // Flagged rows are removed from the database and skipped here, so they
                            // never reach the adapter.
                            PingApplication.getDatabase().deviceDao().deleteDevice(device);
                        }else {
                            deviceEntities.add(device);
                        }
                    }
                    dev_list.setVisibility(View.VISIBLE);
                    no_dev.setVisibility(View.GONE);
                    // A fresh adapter is created and set on every update; the previous one is not
                    // modified.
                    adapter = new DevItemAdapter(context, deviceEntities);
                    listView.setAdapter(adapter);
                }else {
                    dev_list.setVisibility(View.GONE);
                    no_dev.setVisibility(View.VISIBLE);
                }
            }
        });

        ImageView toAdd = root.findViewById(R.id.toAdd);
        toAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same permission gate as item taps: if the check fails, the add screen does not
                // open.
                if (!blueToothHelper.checkPermission(true)){
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), DevAddActivity.class);
                startActivity(intent);
            }
        });

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
