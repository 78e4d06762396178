/*
 * One shop category: its name and the Gift entries listed under it.
 */
package com.dalretec.modellib.data.model.gift;

import java.util.List;

public class GiftShopInfo {
    public String category_name;
    public List<Gift> gift_list;
}
