/*
 * Dialog fragment that inflates a layout holding a text switcher and an install button, and shows
 * a first message. When arguments are present, each button press slides the switcher to a second
 * message. onCreateView does all the work, and the other overrides only call through to the
 * superclass.
 */
package com.dravemex.arduinobluetoothfree.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextSwitcher;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.dravemex.arduinobluetoothfree.R;

public class WearDialog extends AppCompatDialogFragment {
    public static final String TAG = "WearDialog";
    /**
     * Key for a string list in the arguments Bundle. When getArguments() is null, the install
     * button gets no click listener and only an error is logged.
     */
    public static final String NODE_IDS_LIST_KEY = "node_ids_list";

    private static final String PLAY_STORE_APP_URI= "market://details?id=com.dravemex.arduinobluetoothfree";

    private TextSwitcher mTextSwitcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is non-null only while the fragment is shown as a dialog, so this fragment
        // must be opened through show() rather than added into a layout.
        getDialog().setTitle("Wearable Detected!");
        View dialogView = inflater.inflate(R.layout.wearable_detected_view, container, false);

        mTextSwitcher = dialogView.findViewById(R.id.wear_dialog_text);
        // New text slides in from the left and the old text slides out to the right on each later
        // setText.
        mTextSwitcher.setInAnimation(getContext(), android.R.anim.slide_in_left);
        mTextSwitcher.setOutAnimation(getContext(), android.R.anim.slide_out_right);
        mTextSwitcher.setText(getResources().getString(R.string.wear_dialog_main_text));

        Bundle args = getArguments();
        if (args != null) {
            args.getStringArrayList(NODE_IDS_LIST_KEY);

            Button installWearBtn = dialogView.findViewById(R.id.install_wearable_button);
            installWearBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "Requesting install on wear devices");
                    // setText fills the hidden child of the switcher and shows it, so repeated
                    // presses animate the same message in again.
                    mTextSwitcher.setText(getResources().getString(R.string.wear_dialog_check_wearable));
                }
            });
        } else {
            Log.e(TAG, "No arguments provided to wear dialog");
        }

        return dialogView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
