/*
 * Callback run when the confirm button of a custom dialog is pressed.
 */
package com.example.boleme.callbacks;

/**
 * Confirm-button callback of the custom dialogs.
 */
public interface CustomDialogListener {

    void onPositiveClick();
}
