/*
 * Carries four text fields describing a user's account, type, level and organisation, with no
 * logic beyond getters and setters.
 */
package com.example.boleme.model.infomate;

import java.io.Serializable;

/**
 * Dashboard role of the signed-in user; passed to BusinessCenterActivity as the "role" extra.
 */
public class RoleBean implements Serializable {
    /**
     * Every field is a String, so the whole object can pass through Java serialization. No
     * serialVersionUID is declared, so changing the field set changes the computed one, and data
     * serialized before the change fails to read back.
     */
    private String account;
    private String user_type;
    private String level;
    private String org_id;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }
}
