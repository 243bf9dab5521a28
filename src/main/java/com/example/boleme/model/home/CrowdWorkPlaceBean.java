/*
 * Serializable holder for one top place name.
 */
package com.example.boleme.model.home;

import java.io.Serializable;

public class CrowdWorkPlaceBean implements Serializable{
	
	/**
	 * The only constructor overwrites this empty-string default, so passing null leaves the field
	 * null.
	 */
	private String mTopPlaceName = "";
	
	public CrowdWorkPlaceBean(String name) {
		mTopPlaceName = name;
	}

	public String getmTopPlaceName() {
		return mTopPlaceName;
	}

	public void setmTopPlaceName(String mTopPlaceName) {
		this.mTopPlaceName = mTopPlaceName;
	}
	
}
