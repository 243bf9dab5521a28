/*
 * Callback that reports a change from an old position to a new one.
 */
package com.example.boleme.ui.adapter.infomate;

public interface ChangeDataLisener {
    void onChange(int oldpost,int newposition);
}
