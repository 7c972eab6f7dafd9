package com.veltavo.fusion.mobile.util;

/**
 * Told when a dialog is cancelled, e.g. by back or a touch outside.
 */
public interface DialogCallback {
    void onDismiss();
}
