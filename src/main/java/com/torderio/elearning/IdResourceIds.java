package com.torderio.elearning;

/**
 * idValue is inlined into its users at compile time; changing it here alone leaves older compiled
 * callers on the old number.
 */
public final class IdResourceIds {

	/**
	 * Another global value. 
	 * 
	 * @type int
	 **/
	public final static int idValue = 0x7f0400ab; /* (int) 2130968747 */

}
