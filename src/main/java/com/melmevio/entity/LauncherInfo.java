/*
 * Holds a version string and a list of LauncherEntry items, each read and replaced through plain
 * accessors with no checks.
 */
package com.melmevio.entity;

import java.util.ArrayList;

/**加载页面对象
 */
public class LauncherInfo {

	//"boot_pic_version":"120",
    private String boot_pic_version;
    
    public String getBoot_pic_version() {
		return boot_pic_version;
	}

	public ArrayList<LauncherEntry> getList() {
		return list;
	}

	public void setBoot_pic_version(String boot_pic_version) {
		this.boot_pic_version = boot_pic_version;
	}

	public void setList(ArrayList<LauncherEntry> list) {
		// Keeps the caller's list reference itself, so later changes to that list show through
		// getList.
		this.list = list;
	}
    // "list":[{"pic_url":"pic_url","priority":"0","begin_time":"开始时间","end_time":"结束时间","link_type":"跳转类型0：第一次安装，1：打开","link_target":"0：项目详情	1：推荐计划列表2：营销活动列表3：淘新计划4：网页"},.....]  
    private ArrayList<LauncherEntry> list; 
}
