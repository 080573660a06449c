/*
 * Stand-in for Cryptlex LexActivator (com.cryptlex.lexactivator), which is not on Maven Central.
 * The error that the stand-in LexActivator raises: it always refuses.
 */
package com.cryptlex.lexactivator;

public class LexActivatorException extends Exception {

	private static final long serialVersionUID = 1L;

	public LexActivatorException(String message) {
		super(message);
	}
}
