/*
 * Holds one flat organisation entry with the same six text fields as each OrgaNaztionData1 level
 * but no child list, so it carries its place in a hierarchy only through parent_org_id and
 * parent_org_name.
 */
package com.example.boleme.model.infomate;

/**
 * One organisation entry of the business center's three-column picker.
 */
public class OrgsBeanPicker {
    private String org_id;
    private String org_name;
    private String org_level;
    private String data_type;
    private String parent_org_id;
    private String parent_org_name;

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getOrg_level() {
        return org_level;
    }

    public void setOrg_level(String org_level) {
        this.org_level = org_level;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getParent_org_id() {
        return parent_org_id;
    }

    public void setParent_org_id(String parent_org_id) {
        this.parent_org_id = parent_org_id;
    }

    public String getParent_org_name() {
        return parent_org_name;
    }

    public void setParent_org_name(String parent_org_name) {
        this.parent_org_name = parent_org_name;
    }

    /**
     * The picker shows an item's toString(), so it gives the organisation name.
     */
    @Override
    public String toString() {
        // Returns null, not the text "null", while org_name is unset. Two entries with the same
        // name give identical text, so telling them apart needs org_id.
        return org_name;
    }
}
