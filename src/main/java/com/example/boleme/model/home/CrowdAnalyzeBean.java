/*
 * Extends BaseEntity and holds a work name, a float percentage and a preformatted percent string,
 * all set together by the constructor.
 */
package com.example.boleme.model.home;

import com.example.boleme.model.BaseEntity;

public class CrowdAnalyzeBean extends BaseEntity {
	private String mWorkName;
	private float mpercent;
	private String mPercentvalue;

	/**
	 * The parameter present goes into mpercent. The float and the string are stored separately, so
	 * updating one does not change the other.
	 */
	public CrowdAnalyzeBean(String work, float present, String value) {
		mWorkName = work;
		mpercent = present;
		mPercentvalue = value;
	}

	public String getmWorkName() {
		return mWorkName;
	}

	public void setmWorkName(String mWorkName) {
		this.mWorkName = mWorkName;
	}

	public float getMpercent() {
		return mpercent;
	}

	public void setMpercent(float mpercent) {
		this.mpercent = mpercent;
	}

	public String getmPercentvalue() {
		return mPercentvalue;
	}

	public void setmPercentvalue(String mPercentvalue) {
		this.mPercentvalue = mPercentvalue;
	}

}
