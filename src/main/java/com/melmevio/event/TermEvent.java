package com.melmevio.event;

public class TermEvent {

	private String term;

	public TermEvent(String term) {
		this.term = term;
	}

	public String getTerm() {
		return term;
	}
}
