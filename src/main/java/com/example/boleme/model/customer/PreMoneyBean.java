/*
 * Describes one selectable amount option with a label and a value, both set by the constructor.
 * check starts false until setCheck is called, and value is never parsed here.
 */
package com.example.boleme.model.customer;

/**
 * name is the label shown; value is the figure sent for it.
 */
public class PreMoneyBean {

    private String name;
    private String value;
    /**
     * Not set by the constructor; it holds selection state alongside the label and value.
     */
    private boolean check;

    public PreMoneyBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
