package com.dravemex.arduinobluetoothfree.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.dravemex.arduinobluetoothfree.R;

/**
 * Shown while connecting to the device named by the "device_name" argument.
 */
public class LoadingDialog extends AppCompatDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.connect_loading_view, container, false);
        TextView text = view.findViewById(R.id.loading_text);
        text.setText("Connecting to " + requireArguments().getString("device_name") + " ...");
        return view;
    }
}
