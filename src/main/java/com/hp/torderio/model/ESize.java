/*
 * Float width and height. scale multiplies and shrink subtracts, each returning a new ESize; for
 * example, 10×4 scaled by 2 and 0.5 gives 20×2.
 */
package com.hp.torderio.model;

public final class ESize {
	public float width;
	public float height;

	public ESize(float w, float h) {
		width = w;
		height = h;
	}

	public ESize scale(float sw, float sh) {
		return new ESize(width * sw, height * sh);
	}

	public ESize shrink(float dw, float dh) {
		return new ESize(width - dw, height - dh);
	}
}
