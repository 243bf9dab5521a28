/*
 * Holds three public string fields, sn, start_time and end_time, with no logic.
 */
package com.example.boleme.model.infomate;

public class UseRequestBody {
    public String sn;
    public String start_time;
    public String end_time;
}
