/*
 * Builds a dialog from the loading_dialog layout with the given text in its loading_text view,
 * without showing it.
 */
package com.ralsalix.baile.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralsalix.baile.R;

public class LoadingDialog {

    /** A spinner with the text; it cannot be cancelled and is not yet shown. */
    public static Dialog createLoadingDialog(Context context, String text) {
        View view = View.inflate(context, R.layout.loading_dialog, null);
        ((TextView) view.findViewById(R.id.loading_text)).setText(text);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        // Back presses cannot close it, so whoever shows it must dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }
}
