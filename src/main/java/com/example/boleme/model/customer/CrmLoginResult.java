/*
 * Plain holder for the login response: two lists and two strings, set and read through matching
 * accessors with no checks or defaults.
 */
package com.example.boleme.model.customer;

import java.util.List;

/**
 * Result of common/login: the CRM roles and permission paths of the signed-in user, plus the
 * defaults that the report screens read back from preferences ("childCompany", "preCustomer").
 */
public class CrmLoginResult {
    /**
     * Roles are Integers and permissions Strings; both stay null until set, so callers must guard
     * against null before looking up a role or a path.
     */
    private List<Integer> role;
    private List<String> permission;
    /**
     * 所属新潮子公司，新增报备时默认带出
     */
    private String childCompany;
    /**
     * "not_local" 时没有本地来客权限
     */
    private String preCustomer;

    public List<Integer> getRole() {
        return role;
    }

    public void setRole(List<Integer> role) {
        this.role = role;
    }

    public List<String> getPermission() {
        return permission;
    }

    /**
     * Keeps the passed list by reference rather than copying it.
     */
    public void setPermission(List<String> permission) {
        this.permission = permission;
    }

    public String getChildCompany() {
        return childCompany;
    }

    public void setChildCompany(String childCompany) {
        this.childCompany = childCompany;
    }

    public String getPreCustomer() {
        return preCustomer;
    }

    public void setPreCustomer(String preCustomer) {
        this.preCustomer = preCustomer;
    }
}
