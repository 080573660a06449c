/*
 * Stand-in for Cryptlex LexActivator (com.cryptlex.lexactivator), which is not on Maven Central.
 * It only carries the meter attribute fields that the program reads; no Cryptlex licence is ever granted here.
 */
package com.cryptlex.lexactivator;

public class LicenseMeterAttribute {

	public String name;

	public int allowedUses;

	public int totalUses;

	public int grossUses;

	public LicenseMeterAttribute(String name, int allowedUses, int totalUses, int grossUses) {
		this.name = name;
		this.allowedUses = allowedUses;
		this.totalUses = totalUses;
		this.grossUses = grossUses;
	}
}
