package com.dravemex.arduinobluetoothfree.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dravemex.arduinobluetoothfree.R;
import com.dravemex.arduinobluetoothfree.util.Utils;

/**
 * Wraps a dialog whose body opens an external link when tapped and whose close button dismisses
 * it. The view is inflated once, in the constructor, and reused on every show.
 */
public class InterstitialAdDialog {
    private Context mContext;
    private View mDialogView;
    private AlertDialog mAlertDialog;

    public InterstitialAdDialog(Context context , DialogInterface.OnClickListener onClickListener) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        mDialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_interstitial_layout,null,false);

        View mainContainer = mDialogView.findViewById(R.id.main_container);

        mainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openPCBWayAdLink(mContext);
            }
        });

        View clearBtn = mDialogView.findViewById(R.id.clear_btn);

        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAlertDialog stays null until the first show(). This button can only be tapped
                // once that dialog is on screen, so the field is already set here.
                mAlertDialog.dismiss();
            }
        });
    }

    private void buildAndShowDialog() {
        // The dialog is built only once. Later calls re-show the same dialog, because mDialogView
        // already has it as parent and a view cannot be attached to a second one.
        if (mAlertDialog == null) {
            mAlertDialog =
                    new AlertDialog.Builder(mContext)
                            .setView(mDialogView)
                            .show();
            // Only the layout's own background shows. getWindow() is read after show(), when the
            // window exists.
            mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            mAlertDialog.show();
        }
    }

    /**
     * Creates the dialog and displays it
     */
    public void show() {
        buildAndShowDialog();
    }
}
