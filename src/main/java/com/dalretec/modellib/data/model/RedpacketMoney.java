/*
 * Holds one money value as a string rather than a number.
 */
package com.dalretec.modellib.data.model;

public class RedpacketMoney {
    public String money;
}
