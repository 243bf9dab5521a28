/*
 * Groups five option lists: industries in trade, and code-name pairs for inside and outside
 * seconds and numbers. The class implements Serializable, so every object it reaches must be
 * serializable too. SecondsBean is, while IndustryModel.ValuesBean and each List instance must be
 * as well, or writing the object throws NotSerializableException.
 */
package com.example.boleme.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * Screen conditions: industries plus ad seconds and frequencies for inner and outer screens;
 * cached with ACache.
 */
public class ScreenConditionModel implements Serializable {
    private List<IndustryModel.ValuesBean> trade;
    /**
     * All four non-industry lists share SecondsBean, so each entry is a code with a name,
     * whichever list it sits in.
     */
    private List<SecondsBean> insideSeconds;
    private List<SecondsBean> insideNumbers;
    private List<SecondsBean> outsideSeconds;
    private List<SecondsBean> outsideNumbers;

    public List<IndustryModel.ValuesBean> getTrade() {
        return trade;
    }

    public void setTrade(List<IndustryModel.ValuesBean> trade) {
        this.trade = trade;
    }

    public List<SecondsBean> getInsideSeconds() {
        return insideSeconds;
    }

    public void setInsideSeconds(List<SecondsBean> insideSeconds) {
        this.insideSeconds = insideSeconds;
    }

    public List<SecondsBean> getInsideNumbers() {
        return insideNumbers;
    }

    public void setInsideNumbers(List<SecondsBean> insideNumbers) {
        this.insideNumbers = insideNumbers;
    }

    public List<SecondsBean> getOutsideSeconds() {
        return outsideSeconds;
    }

    public void setOutsideSeconds(List<SecondsBean> outsideSeconds) {
        this.outsideSeconds = outsideSeconds;
    }

    public List<SecondsBean> getOutsideNumbers() {
        return outsideNumbers;
    }

    public void setOutsideNumbers(List<SecondsBean> outsideNumbers) {
        this.outsideNumbers = outsideNumbers;
    }

    /**
     * SecondsBean has the same fields as TimeLongModel.ValuesBean but is a separate type, so
     * moving entries between them needs a field-by-field copy.
     */
    public static class SecondsBean implements Serializable {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
