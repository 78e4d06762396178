/*
 * Serializable, so SelectChargeWayActivity can read it from the "product" extra. price is display
 * text, not a number.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

/**
 * A coin or VIP product of the shop; productid is what an order names.
 */
public class Product implements Serializable {
    public String productid;
    public String name;
    public String price;
}
