/*
 * Declares a main method whose body is empty, so running it does nothing.
 */
package com.syterio.companyshow.spzp.beans;

public class Snippet {
	public static void main(String[] args) {
		
	}
}
