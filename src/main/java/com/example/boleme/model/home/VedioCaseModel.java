/*
 * Holds one result of video case entries: an int total plus a list of ListBean items. Each item
 * carries String fields, one int caseid and an isShow flag. Both levels implement Serializable, so
 * the model can be written as a single object graph. Nothing here fetches, filters or validates
 * entries, and totalNumber is never compared with the list.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.List;

public class VedioCaseModel implements Serializable {

    /**
     * Stored apart from list, so it can differ from list.size(). For example, a total of 40 with a
     * list of 10 entries is accepted as is.
     */
    private int totalNumber;
    /**
     * Null until setList runs. setList keeps the caller's reference rather than a copy, so later
     * changes to that list show here. That List object must itself be serializable for Java
     * serialization of the model to succeed.
     */
    private List<ListBean> list;

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be built without an enclosing VedioCaseModel and hold no
     * reference to one. Counts such as play_num and share_num are Strings, so sorting by them
     * compares text: "100" sorts before "9".
     */
    public static class ListBean implements Serializable {
        private String mkey;
        private int caseid;
        private String title;
        private String videocover;
        private String bscreenpic;
        private String play_num;
        private String play_time;
        private String share_num;
        private String elevator_mp4;
        private String first_frame_img;
        private String tnamestr;
        private String areaname;
        /**
         * Starts false for every new entry and is not derived from any other field. The accessors
         * are isShow and setShow, so JavaBeans introspection reports a boolean property named
         * show.
         */
        private boolean isShow = false;

        public String getMkey() {
            return mkey;
        }

        public void setMkey(String mkey) {
            this.mkey = mkey;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public String getShare_num() {
            return share_num;
        }

        public void setShare_num(String share_num) {
            this.share_num = share_num;
        }

        public int getCaseid() {
            return caseid;
        }

        public void setCaseid(int caseid) {
            this.caseid = caseid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideocover() {
            return videocover;
        }

        public void setVideocover(String videocover) {
            this.videocover = videocover;
        }

        public String getBscreenpic() {
            return bscreenpic;
        }

        public void setBscreenpic(String bscreenpic) {
            this.bscreenpic = bscreenpic;
        }

        public String getPlay_num() {
            return play_num;
        }

        public void setPlay_num(String play_num) {
            this.play_num = play_num;
        }

        public String getElevator_mp4() {
            return elevator_mp4;
        }

        public void setElevator_mp4(String elevator_mp4) {
            this.elevator_mp4 = elevator_mp4;
        }

        public String getFirst_frame_img() {
            return first_frame_img;
        }

        public void setFirst_frame_img(String first_frame_img) {
            this.first_frame_img = first_frame_img;
        }

        public String getTnamestr() {
            return tnamestr;
        }

        public void setTnamestr(String tnamestr) {
            this.tnamestr = tnamestr;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }
    }
}
