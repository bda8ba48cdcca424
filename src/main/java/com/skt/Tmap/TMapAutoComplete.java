package com.skt.Tmap;

import java.util.ArrayList;

/**
 * The names that the autocomplete answered for one keyword, in their order.
 */
public class TMapAutoComplete {
	private ArrayList<String> nameArry = new ArrayList<String>();

	public void addName(String name) {
		nameArry.add(name);
	}

	public ArrayList<String> getNameArry() {
		return nameArry;
	}
}
