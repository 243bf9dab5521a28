/*
 * Describes one image as a Serializable bean with an uploaded address, a name and a local path.
 * The two-argument constructor fills only img and name, leaving localPath null; the no-argument
 * constructor leaves all three null.
 */
package com.example.boleme.model.customer;

import java.io.Serializable;

/**
 * img is the uploaded address; localPath is the picked file before upload.
 */
public class ImagesListBean implements Serializable {

    private String img;
    private String name;
    private String localPath;

    public ImagesListBean() {
    }

    public ImagesListBean(String img, String name) {
        this.img = img;
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
