/*
 * A dialog with two image buttons: the ad button dismisses it and asks AdManager to open the store
 * pages for more apps, and the close button only dismisses it. ShowDialogTask creates it on the
 * handler's thread, onCreate inflates its content, and both buttons are routed through this
 * class's own onClick.
 */
package com.telmerel.remote.control.tv;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

final class AdDialog extends AlertDialog implements View.OnClickListener {


    public AdDialog(AdManager adManager, Context context) {
        super(context, R.style.enter_dialog);
        this.adManager = adManager;

        this.context = context;
    }

    /**
     * Back only dismisses the dialog while it is showing and does nothing else.
     */
    public void onBackPressed() {
        if (isShowing()) {
            dismiss();
        }

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_btn:
                // The dialog is dismissed before openMoreApps, so it is already gone when the
                // store activity starts.
                if (isShowing())
                    dismiss();
                adManager.openMoreApps();
                break;
            case R.id.close_btn:
                if (isShowing())
                    dismiss();
                break;
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		/* Inflate the layout for this dialog */
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated without a parent; setContentView below attaches it to the dialog
        // window.
        View dialogView = inflater.inflate(R.layout.enter_dialog, null);

		/* Set the dialog content */
        setContentView(dialogView);
		
		/* Setup layout for this dialog */
        ImageButton adButton = dialogView.findViewById(R.id.ad_btn);
        ImageButton closeButton = dialogView.findViewById(R.id.close_btn);

        // Both buttons share this listener, which tells them apart by view id.
        adButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    final AdManager adManager;
    private Context context;
}
