/*
 * Holds a name with a double scale. scale reads 0.0 until set, and nothing here checks its range
 * or sums the shares.
 */
package com.example.boleme.model.home;

import java.io.Serializable;

/**
 * One share of a crowd category (for example one age band) in CrowdData.
 */
public class CrowdBase implements Serializable {
    private String name;
    private double scale;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }
}
