/*
 * Describes an available app update: version number, name, download path, a force flag and a list
 * of description lines. It can also flatten those lines into one display string.
 */
package com.melmevio.entity;

import java.util.ArrayList;

public class Update {

     private int version;
     private String name;
     private ArrayList<String> desc;
     private String path;
     private boolean force_update;
	public ArrayList<String> getDesc() {
		return desc;
	}
	
	/**
	 * Joins the description lines with "\n" and adds nothing after the last one. So ["a","b","c"]
	 * gives "a\nb\nc", a single line gives just that line, and a null or empty list gives "".
	 */
	public String getDescString(){
		StringBuffer descString = new StringBuffer();
		if(desc != null && desc.size() > 0){
			for(int i = 0; i < desc.size() - 1; i++){
				descString.append(desc.get(i));
				descString.append("\n");
			}
			
			descString.append(desc.get(desc.size() - 1));
		}
		
		return descString.toString();
	}
	public String getName() {
		return name;
	}
	public String getPath() {
		return path;
	}
	public int getVersion() {
		return version;
	}
	public boolean isForce_update() {
		return force_update;
	}
	public void setDesc(ArrayList<String> desc) {
		this.desc = desc;
	}
	public void setForce_update(boolean force_update) {
		this.force_update = force_update;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setVersion(int version) {
		this.version = version;
	}
     
     
}
