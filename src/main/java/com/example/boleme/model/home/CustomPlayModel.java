/*
 * Serializable record for one playable item. It holds an int id, a name, two image strings (up and
 * down), a video URL, a video size kept as a String, and an int videosc.
 */
package com.example.boleme.model.home;

import java.io.Serializable;

public class CustomPlayModel implements Serializable{
    private int id;
    private String name;
    private String upimg;
    private String downimg;
    private String videourl;
    /**
     * videosize is a String, so any size arithmetic or comparison needs parsing first, and it is
     * null until set.
     */
    private String videosize;

  /**
   * videosc is an int and reads 0 when never set, so callers cannot tell an unset value from a
   * real zero.
   */
  private int videosc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUpimg() {
        return upimg;
    }

    public void setUpimg(String upimg) {
        this.upimg = upimg;
    }

    public String getDownimg() {
        return downimg;
    }

    public void setDownimg(String downimg) {
        this.downimg = downimg;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getVideosize() {
        return videosize;
    }

    public void setVideosize(String videosize) {
        this.videosize = videosize;
    }

    public int getVideosc() {
        return videosc;
    }

    public void setVideosc(int videosc) {
        this.videosc = videosc;
    }
}
