/*
 * Two int flags tell whether new personal and system messages exist, with 0 meaning none and 1
 * meaning present.
 */
package com.melmevio.entity;

import java.io.Serializable;

public class NewMessage implements Serializable{
	int hasPer;// 是否有动态消息0-无1-有
	int hasSys;// 是否有系统消息0-无1-有

	public int getHasPer() {
		return hasPer;
	}

	public void setHasPer(int hasPer) {
		this.hasPer = hasPer;
	}

	public int getHasSys() {
		return hasSys;
	}

	public void setHasSys(int hasSys) {
		this.hasSys = hasSys;
	}
}
