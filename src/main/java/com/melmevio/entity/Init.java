/*
 * Carries four long version numbers sent at system start-up: app, index, loading and var. Each is
 * 0 until its setter runs, and the getters return the values unchanged.
 */
package com.melmevio.entity;

/**
 * 系统初始化信息
 * 
 */
public class Init {
	private long app_version;
	private long index_version;
	private long loading_version;
	private long var_version;

	public long getApp_version() {
		return app_version;
	}

	public long getIndex_version() {
		return index_version;
	}

	public long getLoading_version() {
		return loading_version;
	}

	public long getVar_version() {
		return var_version;
	}

	public void setApp_version(long app_version) {
		this.app_version = app_version;
	}

	public void setIndex_version(long index_version) {
		this.index_version = index_version;
	}

	public void setLoading_version(long loading_version) {
		this.loading_version = loading_version;
	}

	public void setVar_version(long var_version) {
		this.var_version = var_version;
	}

}
