/*
 * Holds five photo-related String fields with the same names as the label fields in
 * SchemeInfoModel, as a Serializable bean with getters and setters only.
 */
package com.example.boleme.model.home;

import java.io.Serializable;

public class SchemeReportModel implements Serializable {

    /**
     * All five stay null until set; there is no code field beside them and no conversion from
     * SchemeInfoModel here.
     */
    private String photoRequire;
    private String photoReport;
    private String photoUp;
    private String photoDown;
    private String photoPack;

    public String getPhotoRequire() {
        return photoRequire;
    }

    public void setPhotoRequire(String photoRequire) {
        this.photoRequire = photoRequire;
    }

    public String getPhotoReport() {
        return photoReport;
    }

    public void setPhotoReport(String photoReport) {
        this.photoReport = photoReport;
    }

    public String getPhotoUp() {
        return photoUp;
    }

    public void setPhotoUp(String photoUp) {
        this.photoUp = photoUp;
    }

    public String getPhotoDown() {
        return photoDown;
    }

    public void setPhotoDown(String photoDown) {
        this.photoDown = photoDown;
    }

    public String getPhotoPack() {
        return photoPack;
    }

    public void setPhotoPack(String photoPack) {
        this.photoPack = photoPack;
    }
}
