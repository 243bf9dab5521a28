/*
 * Maps home_page_table through Sugar ORM's SugarRecord, with at most one row per user id because
 * that column is unique, keeping picture paths and the elevator and advertisement counts as plain
 * strings.
 */
package com.example.boleme.db.model;

import com.orm.SugarRecord;
import com.orm.dsl.Column;
import com.orm.dsl.Table;

@Table(name = "home_page_table")
public class HomePageModel extends SugarRecord {

    public final static String USER_ID = "user_id";
    public final static String PICTURE_PATH = "picture_paths";
    public final static String ELEVATOR_NUM = "elevator_num";
    public final static String ADVERTISEMENT_NUM = "advertisement_num";

    @Column(name = "user_id", unique = true)
    private String userId;

    @Column(name = PICTURE_PATH)
    private String homePagePicturePaths;

    /**
     * Counts are held as text, so a SQL comparison on this column orders them as strings, where
     * "10" sorts before "9".
     */
    @Column(name = ELEVATOR_NUM)
    private String elevatorNum;

    @Column(name = ADVERTISEMENT_NUM)
    private String advertisementNum;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHomePagePicturePaths() {
        return homePagePicturePaths;
    }

    public void setHomePagePicturePaths(String homePagePicturePaths) {
        this.homePagePicturePaths = homePagePicturePaths;
    }

    public String getElevatorNum() {
        return elevatorNum;
    }

    public void setElevatorNum(String elevatorNum) {
        this.elevatorNum = elevatorNum;
    }

    public String getAdvertisementNum() {
        return advertisementNum;
    }

    public void setAdvertisementNum(String advertisementNum) {
        this.advertisementNum = advertisementNum;
    }
}
