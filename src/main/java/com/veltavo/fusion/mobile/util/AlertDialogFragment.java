/*
 * Built fluently: newInstance, then setters that each return the same fragment. onCreateView reads
 * the fields once, when the view is built, so a setter called after the dialog is shown does not
 * change it. A button whose text is null is hidden, and a null message leaves the text view empty.
 */
package com.veltavo.fusion.mobile.util;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Message dialog with up to two buttons. Each button calls its listener, which dismisses the
 * dialog itself; a cancelled dialog tells the cancel callback.
 */
public class AlertDialogFragment extends DialogFragment {

    private String message;
    private String positiveText;
    private String negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    /**
     * Used only from onCancel; a button's listener calling dismiss does not reach it.
     */
    private DialogCallback cancelCallback;

    public static AlertDialogFragment newInstance() {
        AlertDialogFragment dialog = new AlertDialogFragment();
        // The custom_dialog layout alone, with no title band above it.
        dialog.setStyle(STYLE_NO_TITLE, 0);
        return dialog;
    }

    public AlertDialogFragment setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogFragment setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public AlertDialogFragment setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public AlertDialogFragment setCancelCallback(DialogCallback callback) {
        cancelCallback = callback;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.custom_dialog, container, false);
        ((TextView) view.findViewById(ViewIds.custom_dialog_message)).setText(message);
        bindButton(view.findViewById(ViewIds.custom_dialog_positive), positiveText, positiveListener);
        bindButton(view.findViewById(ViewIds.custom_dialog_negative), negativeText, negativeListener);
        // The separator sits between the two buttons, so it shows only when both have text; with
        // only an OK button, both the negative button and the separator are gone.
        if (positiveText == null || negativeText == null) {
            view.findViewById(ViewIds.custom_dialog_button_seperator).setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * A shown button gets exactly the listener passed in, so closing the dialog is the listener's
     * job.
     */
    private void bindButton(TextView button, String text, View.OnClickListener listener) {
        if (text == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(text);
            button.setOnClickListener(listener);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The callback is optional; without one, cancelling just closes the dialog.
        if (cancelCallback != null) {
            cancelCallback.onDismiss();
        }
    }
}
