/*
 * Holds one protection record: its status, reason text, attachment strings, visible and del
 * strings, creation time, and a list of ProtectionReject entries. Each ProtectionReject pairs a
 * reject description with its own creation time. Both classes are Serializable, so the attachment
 * and reject lists must use serializable implementations when an instance is serialized.
 */
package com.example.boleme.model.customer;

import java.io.Serializable;
import java.util.List;

public class ProtectionDetail implements Serializable {

    private String status;
    private String reasonDesc;
    /**
     * Null until set; the entries are plain strings.
     */
    private List<String> attachmentList;
    private String visible;
    private String createTime;
    private String del;
    /**
     * Null until set, and stored and returned by reference, so changes made through the getter
     * affect this object.
     */
    private List<ProtectionReject> protectionRejectList;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public List<String> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<String> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDel() {
        return del;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public List<ProtectionReject> getProtectionRejectList() {
        return protectionRejectList;
    }

    public void setProtectionRejectList(List<ProtectionReject> protectionRejectList) {
        this.protectionRejectList = protectionRejectList;
    }

    /**
     * Declared static, so it can be created without an outer ProtectionDetail; its createTime is
     * separate from the outer one.
     */
    public static class ProtectionReject implements Serializable {

        private String rejectDesc;
        private String createTime;

        public String getRejectDesc() {
            return rejectDesc;
        }

        public void setRejectDesc(String rejectDesc) {
            this.rejectDesc = rejectDesc;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
