/*
 * Has one field, a list of Product, which stays null unless it is filled.
 */
package com.dalretec.modellib.data.model;

import java.util.List;

/**
 * A page of the coin shop (PayApi.getShopList).
 */
public class ChargeShop {
    public List<Product> list;
}
