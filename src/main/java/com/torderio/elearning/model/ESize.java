/*
 * Width and height pair; scale and shrink leave this instance unchanged and return a new one, e.g.
 * (100,50).scale(2,0.5) gives (200,25).
 */
package com.torderio.elearning.model;

public final class ESize {
    public float width;
    public float height;

    public ESize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public ESize scale(float xscale, float yscale) {
        return new ESize(this.width * xscale, this.height * yscale);
    }

    public ESize shrink(float width, float height) {
        return new ESize(this.width - width, this.height - height);
    }
}
