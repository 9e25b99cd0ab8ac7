package com.torderio.elearning;

/**
 * miscId is a compile-time constant, so every class that reads it has the value built in and must
 * be recompiled after any change.
 */
public final class MiscResourceIds {

	/**
	 * A global constant 
	 * 
	 * @type int
	 **/
	public final static int miscId = 0x7f030001; /* (int) 2130903041 */

}
