/*
 * Groups three parallel sets of message data, journal, system and crm, each as an int plus a time
 * string and a content string, alongside one extra int named values. Implementing Serializable
 * lets instances be written out whole; every field is private and reached only through its own
 * getter and setter.
 */
package com.example.boleme.model.user;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * renaming a field changes it and stops earlier serialized instances from being read back.
 */
public class MessageNumberModel implements Serializable {

    /**
     * The int fields default to 0 and the string fields to null until set, so a fresh instance
     * shows zero with no time or content.
     */
    private int journal;
    private String journalTime;
    private String journalContent;
    private int system;
    private String systemTime;
    private String systemContent;
    private int crm;
    private String crmTime;
    private String crmContent;

    private int values;

    public int getJournal() {
        return journal;
    }

    public void setJournal(int journal) {
        this.journal = journal;
    }

    public String getJournalTime() {
        return journalTime;
    }

    public void setJournalTime(String journalTime) {
        this.journalTime = journalTime;
    }

    public String getJournalContent() {
        return journalContent;
    }

    public void setJournalContent(String journalContent) {
        this.journalContent = journalContent;
    }

    public int getSystem() {
        return system;
    }

    public void setSystem(int system) {
        this.system = system;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public String getSystemContent() {
        return systemContent;
    }

    public void setSystemContent(String systemContent) {
        this.systemContent = systemContent;
    }

    public int getCrm() {
        return crm;
    }

    public void setCrm(int crm) {
        this.crm = crm;
    }

    public String getCrmTime() {
        return crmTime;
    }

    public void setCrmTime(String crmTime) {
        this.crmTime = crmTime;
    }

    public String getCrmContent() {
        return crmContent;
    }

    public void setCrmContent(String crmContent) {
        this.crmContent = crmContent;
    }

    public int getValues() {
        return values;
    }

    public void setValues(int values) {
        this.values = values;
    }
}
