/*
 * Immutable width and height pair used as a decode target; transpose() returns a new Size with the
 * two swapped, and toString gives "_width_height", such as "_640_480".
 */
package com.velvelin.image2;

public class Size{

    public static final Size ZERO = new Size(0, 0);

    private final int width, height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Size transpose() {
        return new Size(height, width);
    }

    @Override
    public String toString() {
        return '_' + Integer.toString(width) + '_' + Integer.toString(height);
    }

}
