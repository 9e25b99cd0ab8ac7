package com.teltator.photoselector.entity;

/**
 * Width and height of an image file, as ImageUtil.getImageWH reads them.
 */
public class ImageModel {
    private final int width;
    private final int height;

    public ImageModel(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
