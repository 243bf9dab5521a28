/*
 * Records usage sessions as start and end timestamp pairs in one list shared by the whole process,
 * held by a lazily loaded singleton. addStartTime and addEndTime parse millisecond strings as
 * longs and switch between the start and stop states. An event closer than 1500 ms to the previous
 * one extends the current session instead of opening or closing one. Finished sessions are
 * appended as maps keyed start_time and end_time. getUseTimeData returns the live list and
 * clearData empties it.
 */
package com.example.boleme.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UseTimeUtils {
    private List<Map<String, String>> mListData;

    public static UseTimeUtils getInstance() {
        return SingletonClassInstance.instance;
    }

    /**
     * The nested class is initialized on the first getInstance call, which creates the single
     * instance.
     */
    public static class SingletonClassInstance {
        private static final UseTimeUtils instance = new UseTimeUtils();
    }

    private final int STATUS_START = 1;
    private final int STATUS_STOP = 2;
    /**
     * Begins as STATUS_STOP, so the first event accepted as a start is addStartTime.
     */
    private int mState;

    private final int MINTEMPTIME = 1500;//两次的时间间隔最小值（毫秒）

    private String start_time = "start_time";
    private String end_time = "end_time";

    private UseTimeUtils() {
        mListData = new ArrayList<>();
        mState = STATUS_STOP;
    }

    public void addStartTime(String time) {
        // Throws NumberFormatException when the string is not a valid long.
        long temptime = Long.parseLong(time);
        if (mState == STATUS_START) {
            //这里出现连续两次 开始，开始的话，用开始时间替换上次开始时间
            mLastUpdateTime = temptime;
        } else {
            // A restart within 1500 ms of the last stop removes that finished session from the
            // list and reopens it, keeping its start time. For example, a stop at 10000 and a
            // start at 11000 give 1000, so the session resumes. On the first start mUseTime is
            // null, remove fails, and a new session is created.
            if ((temptime - mLastUpdateTime) < MINTEMPTIME && mListData.remove(mUseTime)) {
                //这里出现第一次关闭再开启，这样有可能是自动关闭，再次开启，接续上一次的使用记录
                mState = STATUS_START;
                mLastUpdateTime = temptime;
            } else {
                mUseTime = new HashMap<>(3);
                mUseTime.put(start_time, time);
                mState = STATUS_START;
                mLastUpdateTime = temptime;
            }
        }
    }

    public void addEndTime(String time) {
        long temptime = Long.parseLong(time);
        if (mState == STATUS_STOP) {
            //这里出现连续两次 关闭，关闭的话，用关闭时间替换上次关闭时间时间
            mLastUpdateTime = temptime;
        } else {
            // A stop within 1500 ms of the last event only moves the timestamp; the session stays
            // open.
            if ((temptime - mLastUpdateTime) < MINTEMPTIME) {
                //这里出现第一次开启再关闭，这样有可能是自动关闭，再次开启，计算有效时间，用最后一次关闭时间
                mLastUpdateTime = temptime;
            } else {
                // The finished map stays in mUseTime after it is appended, so a quick restart can
                // find it and remove it from the list.
                mUseTime.put(end_time, time);
                addTimeData(mUseTime);
                mState = STATUS_STOP;
                mLastUpdateTime = temptime;
            }
        }
    }

    private void addTimeData(Map<String, String> usetime) {
        mListData.add(usetime);
    }

    /**
     * Returns the internal list itself, so callers see later additions and clearData.
     */
    public List<Map<String, String>> getUseTimeData() {
        return mListData;
    }

    public void clearData() {
        mListData.clear();
    }

    private Map<String, String> mUseTime;
    /**
     * Starts at 0, so the first start is always far enough away to open a new session.
     */
    private long mLastUpdateTime; //上次更新时间
}
