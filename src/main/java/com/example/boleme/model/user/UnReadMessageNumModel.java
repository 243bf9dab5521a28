/*
 * Serializable holder of one int message count, which reads as 0 until setMessageNum is called.
 */
package com.example.boleme.model.user;

import java.io.Serializable;

public class UnReadMessageNumModel implements Serializable {

    private int messageNum;

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }
}
