/*
 * Holds one follow record as fifteen string fields plus a list of FollowActionsBean entries, each
 * pairing an id and an int job with an ActionsBean. The same bean serves every call named in its
 * class comment, so which fields matter depends on the caller; none is checked, and unset strings
 * read null. The outer list and each nested bean are held by reference, so edits made through the
 * getters change the record in place.
 */
package com.example.boleme.model.request;

import com.example.boleme.model.customer.BaseActionsBean;

import java.util.List;

/**
 * A follow record to add or update; also the body of the detail calls keyed by id, and the draft
 * kept as JSON while editing.
 */
public class RecordEditRequest {
    private String id;
    /**
     * key and isOcean are plain strings. This class never reads them, so they do not affect how
     * any other field is stored.
     */
    private String key;
    private String isOcean;
    private String customersId;
    private String creator;
    /**
     * visit, trackType, content, result and url are all free text stored exactly as given; url is
     * a single string, not a list.
     */
    private String visit;
    private String trackType;
    private String content;
    private String result;
    private String url;
    /**
     * time is text rather than a date type, so no format is enforced on it.
     */
    private String time;
    private String status;
    /**
     * notifier and notifierId are set separately, and nothing here keeps the name and the id in
     * step.
     */
    private String notifier;
    private String notifierId;
    /**
     * A null followActions and an empty list are different stored states; the setter keeps
     * whichever it is given.
     */
    private List<FollowActionsBean> followActions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getIsOcean() {
        return isOcean;
    }

    public void setIsOcean(String isOcean) {
        this.isOcean = isOcean;
    }

    public String getCustomersId() {
        return customersId;
    }

    public void setCustomersId(String customersId) {
        this.customersId = customersId;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getVisit() {
        return visit;
    }

    public void setVisit(String visit) {
        this.visit = visit;
    }

    public String getTrackType() {
        return trackType;
    }

    public void setTrackType(String trackType) {
        this.trackType = trackType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNotifier() {
        return notifier;
    }

    public void setNotifier(String notifier) {
        this.notifier = notifier;
    }

    public String getNotifierId() {
        return notifierId;
    }

    public void setNotifierId(String notifierId) {
        this.notifierId = notifierId;
    }

    public List<FollowActionsBean> getFollowActions() {
        return followActions;
    }

    public void setFollowActions(List<FollowActionsBean> followActions) {
        this.followActions = followActions;
    }

    /**
     * The actions done for one job slot (1 to 5).
     */
    public static class FollowActionsBean {
        private String id;
        /**
         * job is an int, so an entry whose job was never set reads 0, outside the 1 to 5 range
         * named in the class comment; nothing here rejects it.
         */
        private int job;
        /**
         * actions starts null and must be set before a caller reads fields from it.
         */
        private ActionsBean actions;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getJob() {
            return job;
        }

        public void setJob(int job) {
            this.job = job;
        }

        public ActionsBean getActions() {
            return actions;
        }

        public void setActions(ActionsBean actions) {
            this.actions = actions;
        }

        /**
         * ActionsBean adds nothing to BaseActionsBean; it only gives the nested type its own name,
         * so whatever fields it has come from BaseActionsBean.
         */
        public static class ActionsBean extends BaseActionsBean {
        }
    }
}
