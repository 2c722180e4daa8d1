package com.velvelin.data.bean;

/**
 * A damage hotspot on a car outline image: the part's name and its position in bitmap pixels.
 */
public class ImageIndexBean {
    public String name;
    public int x;
    public int y;

    public ImageIndexBean(String name, int x, int y) {
        this.name = name;
        this.x = x;
        this.y = y;
    }
}
