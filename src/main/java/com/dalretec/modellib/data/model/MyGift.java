/*
 * Plain holder of image and name strings plus an int num.
 */
package com.dalretec.modellib.data.model;

public class MyGift {
    public String image;
    public String name;
    public int num;
}
