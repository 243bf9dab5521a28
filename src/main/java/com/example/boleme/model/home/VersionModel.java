/*
 * Holds a version string, a url, content text and an int flag.
 */
package com.example.boleme.model.home;

/**
 * Latest app version; flag 1 means the update is forced.
 */
public class VersionModel {
    private String version;
    private String url;
    private String content;
    /**
     * flag reads 0 when unset, so any value but 1, a missing one included, counts as not forced.
     */
    private int flag;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
