/*
 * Pairs a tid string and a tnamestr string with an isChecked flag that starts false. The flag
 * changes only through setChecked and is independent of the other two fields. The class is
 * Serializable and checks nothing.
 */
package com.example.boleme.model.home;

import java.io.Serializable;

public class VedioInduStryModel implements Serializable {

    private String tid;
    private String tnamestr;
    private boolean isChecked = false;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTnamestr() {
        return tnamestr;
    }

    public void setTnamestr(String tnamestr) {
        this.tnamestr = tnamestr;
    }
}
