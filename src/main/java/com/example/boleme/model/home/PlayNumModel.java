/*
 * Holds playback data for one case: an int case id, play and share counts kept as text, and three
 * further String fields. It is a Serializable bean with paired getters and setters and no logic.
 */
package com.example.boleme.model.home;

import java.io.Serializable;

public class PlayNumModel implements Serializable {

    private int caseid;
    /**
     * play_num and share_num are Strings, so a count must be parsed before it can be added or
     * compared numerically; as text, "10" sorts before "9".
     */
    private String play_num;
    private String videourl;
    private String bscreenpic;
    private String elevator_mp4;
    private String share_num;
    public int getCaseid() {
        return caseid;
    }

    public void setCaseid(int caseid) {
        this.caseid = caseid;
    }

    public String getPlay_num() {
        return play_num;
    }

    public void setPlay_num(String play_num) {
        this.play_num = play_num;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getBscreenpic() {
        return bscreenpic;
    }

    public void setBscreenpic(String bscreenpic) {
        this.bscreenpic = bscreenpic;
    }

    public String getElevator_mp4() {
        return elevator_mp4;
    }

    public void setElevator_mp4(String elevator_mp4) {
        this.elevator_mp4 = elevator_mp4;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }
}
