/*
 * Holds four values for one ranked entry: a name, a boxed Integer colour, a float percent value
 * and an int rank. All four are set together by the constructor and can each be replaced through a
 * setter. Nothing checks the rank's range, and the percent value is not tied to the rank.
 */
package com.example.boleme.model.home;

public class TopFiveMarket {

    private String marketName;
    /**
     * Boxed Integer, so this can be null, and unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer marketColor;
    private float markerPercentValue;
    private int marketRank;

    public TopFiveMarket(String marketName, Integer marketColor, float markerPercentValue, int marketRank) {
        this.marketName = marketName;
        this.marketColor = marketColor;
        this.markerPercentValue = markerPercentValue;
        this.marketRank = marketRank;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public Integer getMarketColor() {
        return marketColor;
    }

    public void setMarketColor(Integer marketColor) {
        this.marketColor = marketColor;
    }

    public float getMarkerPercentValue() {
        return markerPercentValue;
    }

    public void setMarkerPercentValue(float markerPercentValue) {
        this.markerPercentValue = markerPercentValue;
    }

    public int getMarketRank() {
        return marketRank;
    }

    public void setMarketRank(int marketRank) {
        this.marketRank = marketRank;
    }
}
