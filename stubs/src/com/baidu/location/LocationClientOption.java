package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (not served): the location options,
 * kept as set; they change nothing in the stand-in LocationClient.
 */
public class LocationClientOption {
    private boolean mOpenGps;
    private String mCoorType = "gcj02";
    private int mScanSpan;
    private boolean mIsNeedAddress;
    private boolean mIgnoreKillProcess = true;

    public void setOpenGps(boolean openGps) {
        this.mOpenGps = openGps;
    }

    public boolean isOpenGps() {
        return mOpenGps;
    }

    public void setCoorType(String coorType) {
        this.mCoorType = coorType;
    }

    public String getCoorType() {
        return mCoorType;
    }

    public void setScanSpan(int scanSpan) {
        this.mScanSpan = scanSpan;
    }

    public int getScanSpan() {
        return mScanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.mIsNeedAddress = isNeedAddress;
    }

    public boolean isNeedAddress() {
        return mIsNeedAddress;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.mIgnoreKillProcess = ignoreKillProcess;
    }

    public boolean isIgnoreKillProcess() {
        return mIgnoreKillProcess;
    }
}
