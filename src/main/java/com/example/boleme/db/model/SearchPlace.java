/*
 * Plain bean for one search-history entry, holding the city code, the city name and the search
 * text.
 */
package com.example.boleme.db.model;

/**
 * One search-history entry; the list is stored as JSON in preferences, filtered by city.
 */
public class SearchPlace {
    /**
     * Compared when the history is filtered by city; null until set.
     */
    private String cityCode;
    private String cityname;
    /**
     * Holds the text that was searched for.
     */
    private String searchValue;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}
