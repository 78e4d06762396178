/*
 * Holds a single list of Product entries and nothing else.
 */
package com.dalretec.modellib.data.model;

import java.util.List;

/**
 * The VIP products on sale (PayApi.getVipBuyInfo).
 */
public class VipBuyNoInfo {
    public List<Product> list;
}
