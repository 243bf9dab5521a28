/*
 * Holds a single int, share_num, which reads 0 until setShare_num runs.
 */
package com.example.boleme.model.home;

/**
 * Share count after a video is shared.
 */
public class ShareNumModel {
    private int share_num;

    public int getShare_num() {
        return share_num;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }
}
