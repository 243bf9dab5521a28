/*
 * Holds a single list of PopMenuItem entries behind a getter and setter; the list is null until
 * set.
 */
package com.example.boleme.model.customer;

import java.util.List;

public class PopInfoList {


    private List<PopMenuItem> list;

    public List<PopMenuItem> getList() {
        return list;
    }

    public void setList(List<PopMenuItem> list) {
        this.list = list;
    }

}
