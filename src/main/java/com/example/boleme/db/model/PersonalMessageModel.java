/*
 * Stores personal messages in message_table through Sugar ORM and converts lists of them to and
 * from MessageModel.ListBean. modelConvert copies in one direction chosen by its flag and replaces
 * the whole target list with one new object per source item, in source order. On the way from
 * beans to records it also builds mainId, the unique key, from the user id and message id; the
 * other direction leaves mainId behind. The string constants name columns for query clauses.
 */
package com.example.boleme.db.model;

import com.example.boleme.model.home.MessageModel;
import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Table;

import java.util.List;

@Table(name = "message_table")
public class PersonalMessageModel extends SugarRecord {

    public static final String MAIN_KRY = "main_id";

    public static final String MESSAGE_STATE = "message_state";
    public static final String MESSAGE_ID = "message_id";
    public static final String MESSAGE_TYPE = "message_type";
    public static final String MESSAGE_CONTENT = "message_content";
    public static final String MESSAGE_U_ID = "message_user_id";

    /**
     * 数据库表中主键
     */
    @Column(name = MAIN_KRY, unique = true)
    private String mainId;

    /**
     * Not declared unique; the unique key is mainId, which joins this id with userId.
     */
    @Column(name = MESSAGE_ID)
    private int messageId;

    /**
     * 消息类型
     */
    @Column(name = MESSAGE_TYPE)
    private String type;
    /**
     * 消息内容
     */
    @Column(name = MESSAGE_CONTENT)
    private String content;

    /**
     * 用户id
     */
    @Column(name = MESSAGE_U_ID)
    private int belongUserId;

    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 消息标题
     */
    private String title;

    private String turnPage;

    private int userId;

    private String url;

    private int customerId;

    @Column(name = MESSAGE_STATE)
    private int state;

    /**
     * Sugar needs a no-argument constructor to build records when it reads rows.
     */
    public PersonalMessageModel() {
    }

    /**
     * With isLeftToRight true, records become beans in modelList; otherwise beans become records
     * in personalMessageModelList. A null or empty source returns at once and leaves the target
     * untouched, old content included; a non-empty source clears the target first, so the target
     * must then be non-null. For example, two beans converted over three old records leave exactly
     * two new records.
     */
    public static void modelConvert(List<PersonalMessageModel> personalMessageModelList, List<MessageModel.ListBean> modelList, boolean isLeftToRight) {
        if (isLeftToRight) {
            if (personalMessageModelList == null || personalMessageModelList.isEmpty()) {
                return;
            } else {
                modelList.clear();
            }
        } else {
            if (modelList == null || modelList.isEmpty()) {
                return;
            } else {
                personalMessageModelList.clear();
            }
        }

        // The loop bound comes from the source list, so the target ends the same size as the
        // source.
        int length;
        if (isLeftToRight) {
            length = personalMessageModelList.size();
        } else {
            length = modelList.size();
        }

        for (int i = 0; i < length; i++) {

            if (isLeftToRight) {
                PersonalMessageModel bean = personalMessageModelList.get(i);
                // Eleven fields are copied; mainId and Sugar's row id are not.
                MessageModel.ListBean temp = new MessageModel.ListBean();
                temp.setId(bean.getMessageId());
                temp.setUserId(bean.getUserId());
                temp.setBelongUserId(bean.getBelongUserId());
                temp.setContent(bean.getContent());
                temp.setCreateTime(bean.getCreateTime());
                temp.setCustomerId(bean.getCustomerId());
                temp.setState(bean.getState());
                temp.setTitle(bean.getTitle());
                temp.setTurnpage(bean.getTurnPage());
                temp.setType(bean.getType());
                temp.setUrl(bean.getUrl());
                modelList.add(temp);
            } else {
                // A fresh record has no row id, so nothing reaches the database until a caller
                // saves it.
                PersonalMessageModel temp = new PersonalMessageModel();
                MessageModel.ListBean bean = modelList.get(i);

                // The leading empty string forces text joining instead of int addition: userId 12
                // and id 345 give "12345", where without it the result would be the number 357.
                temp.setMainId("" + bean.getUserId() + bean.getId());
                temp.setMessageId(bean.getId());
                temp.setUserId(bean.getUserId());
                temp.setBelongUserId(bean.getBelongUserId());
                temp.setContent(bean.getContent());
                temp.setCreateTime(bean.getCreateTime());
                temp.setCustomerId(bean.getCustomerId());
                temp.setState(bean.getState());
                temp.setTitle(bean.getTitle());
                temp.setTurnPage(bean.getTurnpage());
                temp.setType(bean.getType());
                temp.setUrl(bean.getUrl());

                personalMessageModelList.add(temp);
            }
        }
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int id) {
        this.messageId = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBelongUserId() {
        return belongUserId;
    }

    public void setBelongUserId(int belongUserId) {
        this.belongUserId = belongUserId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTurnPage() {
        return turnPage;
    }

    public void setTurnPage(String turnPage) {
        this.turnPage = turnPage;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
