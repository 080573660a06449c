/*
 * Stand-in for Cryptlex LexFloatClient (com.cryptlex.lexfloatclient), which is not on Maven Central.
 * It only carries the meter attribute fields that the program reads; no floating licence is ever granted here.
 */
package com.cryptlex.lexfloatclient;

public class HostLicenseMeterAttribute {

	public String name;

	public int allowedUses;

	public int totalUses;

	public int grossUses;

	public HostLicenseMeterAttribute(String name, int allowedUses, int totalUses, int grossUses) {
		this.name = name;
		this.allowedUses = allowedUses;
		this.totalUses = totalUses;
		this.grossUses = grossUses;
	}
}
