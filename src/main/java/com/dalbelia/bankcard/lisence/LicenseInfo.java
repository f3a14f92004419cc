/*
 * Plain holder for one license record: six identity strings plus three parallel product arrays,
 * every value starting as an empty string so LicenseStore can write XML attributes without null
 * checks.
 */
package com.dalbelia.bankcard.lisence;

public class LicenseInfo {

	public String mno; 
	public String sno; 
	public String ano; 
	public String deviceId; 
	public String androidId;
	public String simNo; 
	public String[] types; 
	public String[] dueDates; 
	public String[] sums; 
	
	
	public LicenseInfo(){
		mno = "";
		sno = "";
		ano = "";
		deviceId = "";
		androidId = "";
		simNo = "";
		// Each array has ten slots, and index i in types, dueDates and sums describes the same
		// product.
		types = new String[]{"","","","","","","","","",""};
		dueDates = new String[]{"","","","","","","","","",""};
		sums = new String[]{"","","","","","","","","",""};
		
		types[0] = "";
		types[1] = "";
		types[2] = "";
		types[3] = "";
		
		dueDates[0] = "";
		dueDates[1] = "";
		dueDates[2] = "";
		dueDates[3] = "";
		sums[0] = "";
		sums[1] = "";
		sums[2] = "";
		sums[3] = "";
	}
}
