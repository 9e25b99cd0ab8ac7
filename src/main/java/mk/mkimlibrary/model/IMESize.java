package mk.mkimlibrary.model;

/**
 * Size vo which has width and height.
 */

public final class IMESize {
    public float width, height;

    /**
     * Fields are public and mutable, so any holder can change a shared instance.
     */
    public IMESize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Scale from origin size.
     *
     * @param ratioX the x axis ratio with origin size
     * @param ratioY the y axis ratio with origin size
     * @return scaled size
     */
    public IMESize scale(float ratioX, float ratioY) {
        // Returns a new size and leaves this one unchanged. For example, 100x50 scaled by (0.5, 2)
        // gives 50x100.
        return new IMESize(this.width * ratioX, this.height * ratioY);
    }

    /**
     * Shrink specific width and height from origin size.
     */
    public IMESize shrink(float width, float height) {
        // Nothing stops the result going below zero. For example, 10x10 shrunk by (15, 0) gives
        // -5x10.
        return new IMESize(this.width - width, this.height - height);
    }
}
