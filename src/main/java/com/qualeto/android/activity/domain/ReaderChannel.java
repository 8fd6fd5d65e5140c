/*
 * Holds a channel's display name, which is set in the constructor and has no setter.
 */
package com.qualeto.android.activity.domain;

public class ReaderChannel {
	private String name;

	public ReaderChannel(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
