/*
 * Wraps one BanerEntry list; getBannerList hands back the stored list itself, not a copy.
 */
package com.melmevio.entity;

import java.util.ArrayList;

public class BannerDataEntity {
	private ArrayList<BanerEntry> bannerList;

	public ArrayList<BanerEntry> getBannerList() {
		return bannerList;
	}

	public void setBannerList(ArrayList<BanerEntry> bannerList) {
		this.bannerList = bannerList;
	}
	
}
