/*
 * Holds a user's profile. Most fields are strings: ids, a token, the name, job number, department
 * and deptId, dingId, email, phone, position and unionid. It also has a list of permission strings
 * and a list of role ints. Every method only stores or returns a field, and no value is checked.
 */
package com.example.boleme.model.home;

import java.util.List;

/**
 * The signed-in user; kept as JSON in the "login" preference.
 */
public class DinDinModel {
    private String id;
    private String token;
    private String username;
    private String jobnumber;
    private String department;
    /**
     * department and deptId are separate fields; nothing here keeps them consistent with each
     * other.
     */
    private String deptId;
    private String dingId;
    private String email;
    private String phone;
    private String position;
    private String unionid;
    /**
     * permission and role are null until set, so a caller testing permission.contains(...) must
     * check for null first.
     */
    private List<String> permission;
    /**
     * role holds Integer values, so contains(1) matches by boxed equality; passing a Long such as
     * 1L, or a string, never matches.
     */
    private List<Integer> role;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getJobnumber() {
        return jobnumber;
    }

    public void setJobnumber(String jobnumber) {
        this.jobnumber = jobnumber;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDingId() {
        return dingId;
    }

    public void setDingId(String dingId) {
        this.dingId = dingId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public List<String> getPermission() {
        return permission;
    }

    public void setPermission(List<String> permission) {
        this.permission = permission;
    }

    public List<Integer> getRole() {
        return role;
    }

    public void setRole(List<Integer> role) {
        this.role = role;
    }
}
