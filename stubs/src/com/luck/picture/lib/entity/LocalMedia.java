// Stand-in for PictureSelector 2.x (not served): one picked file, with its compressed copy when
// the selection asked for compress(true). Cropping is not offered, so isCut() is false.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public String getCutPath() {
        // Always null here, since no crop is offered, while PictureSelector's LocalMedia gives the
        // cropped file's path.
        return null;
    }

    public boolean isCut() {
        return false;
    }
}
