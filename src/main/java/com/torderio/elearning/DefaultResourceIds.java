package com.torderio.elearning;

/**
 * The only holder that is not final; zeroValue is a compile-time constant, so callers keep the old
 * value until they are recompiled.
 */
public class DefaultResourceIds {

	/**
	 * The default zero value 
	 * 
	 * @type int
	 **/
	public final static int zeroValue = 0x00000000; /* (int) 0 */

    // messages and "my" pages
    public final static int _all = zeroValue;
}
