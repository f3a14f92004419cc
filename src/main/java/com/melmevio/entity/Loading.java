/*
 * Holds an image, title, url, version and description lines, with no accessors.
 */
package com.melmevio.entity;

import java.util.ArrayList;

public class Loading {
	private String image;
	private String title;
	private String url;
	private long version;
	private ArrayList<String> desc;
}
