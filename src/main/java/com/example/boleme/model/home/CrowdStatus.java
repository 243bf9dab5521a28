/*
 * Holds a description, a list of label strings and one double value, all supplied through the
 * constructor.
 */
package com.example.boleme.model.home;

import java.util.List;

public class CrowdStatus {
	private String desction;
	private List<String> labels;
	private double femaleValues;

	/**
	 * The parameter values is stored in femaleValues. The getter drops the trailing s
	 * (getFemaleValue) while the setter keeps it (setFemaleValues).
	 */
	public CrowdStatus(String desction, List<String> labels, double values) {
		this.desction = desction;
		this.labels = labels;
		this.femaleValues = values;
	}

	public double getFemaleValue() {
		return femaleValues;
	}

	public void setFemaleValues(double values) {
		this.femaleValues = values;
	}

	public String getDesction() {
		return desction;
	}

	public void setDesction(String desction) {
		this.desction = desction;
	}

	public List<String> getLabels() {
		return labels;
	}

	public void setLabels(List<String> labels) {
		this.labels = labels;
	}

}
