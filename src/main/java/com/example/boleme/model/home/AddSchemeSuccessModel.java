/*
 * Holds one planId int, which reads 0 until setPlanId stores a value.
 */
package com.example.boleme.model.home;

/**
 * Result of creating or editing a scheme.
 */
public class AddSchemeSuccessModel {
    private int planId;

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }
}
