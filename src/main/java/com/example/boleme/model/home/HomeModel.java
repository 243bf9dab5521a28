/*
 * Holds the home page data: four counts kept as strings, three html link strings, and a list of
 * ValuesBean banner entries with path, click, title and content. Every method only stores or
 * returns a field.
 */
package com.example.boleme.model.home;

import java.util.List;

/**
 * Home page figures, banner entries and the links of its three info pages.
 */
public class HomeModel {
    /**
     * The counts are strings, not numbers, so they can be shown as stored. Doing arithmetic on
     * them needs a parse such as Integer.parseInt, which throws NumberFormatException on
     * non-numeric text.
     */
    private String elevatorTVNum;
    private String premisesCount;
    private String cityCount;
    private String populationCount;
    /**
     * Each of the three html values is a single string held apart from the banner list; nothing
     * here checks their form.
     */
    private String mediaHtml;
    private String formatHtml;
    private String priceHtml;
    private List<ValuesBean> values;

    public String getElevatorTVNum() {
        return elevatorTVNum;
    }

    public void setElevatorTVNum(String elevatorTVNum) {
        this.elevatorTVNum = elevatorTVNum;
    }

    public String getPremisesCount() {
        return premisesCount;
    }

    public void setPremisesCount(String premisesCount) {
        this.premisesCount = premisesCount;
    }

    public String getCityCount() {
        return cityCount;
    }

    public void setCityCount(String cityCount) {
        this.cityCount = cityCount;
    }

    public String getPopulationCount() {
        return populationCount;
    }

    public void setPopulationCount(String populationCount) {
        this.populationCount = populationCount;
    }

    public String getMediaHtml() {
        return mediaHtml;
    }

    public void setMediaHtml(String mediaHtml) {
        this.mediaHtml = mediaHtml;
    }

    public String getFormatHtml() {
        return formatHtml;
    }

    public void setFormatHtml(String formatHtml) {
        this.formatHtml = formatHtml;
    }

    public String getPriceHtml() {
        return priceHtml;
    }

    public void setPriceHtml(String priceHtml) {
        this.priceHtml = priceHtml;
    }

    public List<ValuesBean> getValues() {
        return values;
    }

    public void setValues(List<ValuesBean> values) {
        this.values = values;
    }

    /**
     * One banner entry; click "1" opens content as a web page titled title.
     */
    public static class ValuesBean {
        /**
         * path is kept as given and never checked here.
         */
        private String path;
        /**
         * click is a string, so a test must use "1".equals(getClick()); comparing with == would
         * compare references, not text.
         */
        private String click;
        private String title;
        private String content;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
