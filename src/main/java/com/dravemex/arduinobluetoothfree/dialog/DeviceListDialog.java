package com.dravemex.arduinobluetoothfree.dialog;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.dravemex.arduinobluetoothfree.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paired devices; a tap hands the chosen one to the listener and closes the list.
 */
public class DeviceListDialog extends AppCompatDialogFragment {

    private final DeviceSelectedListener mListener;
    private final List<BluetoothDevice> mDevices = new ArrayList<>();

    public DeviceListDialog(DeviceSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Used when the system restores the dialog, as after a rotation: the restored one has no
     * listener and Home shows a new list, so it closes.
     */
    public DeviceListDialog() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(R.string.title_activity_device_list);
        View view = inflater.inflate(R.layout.dialog_device_list, container, false);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.device_name);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            mDevices.addAll(bluetoothAdapter.getBondedDevices());
        }
        for (BluetoothDevice device : mDevices) {
            adapter.add(device.getName() + "\n" + device.getAddress());
        }
        if (mDevices.isEmpty()) {
            adapter.add(getString(R.string.none_paired));
        }

        ListView list = view.findViewById(R.id.paired_devices);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                if (position < mDevices.size()) {
                    BluetoothDevice device = mDevices.get(position);
                    mListener.onDeviceSelected(device.getAddress(), device.getName());
                    dismiss();
                }
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    public interface DeviceSelectedListener {
        void onDeviceSelected(String address, String deviceName);

        void onDismiss();
    }
}
