/*
 * List item for a multi-type adapter, wrapping a Friend; getItemType returns the itemType the
 * caller set, defaulting to 0.
 */
package com.dalretec.modellib.data.model.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalretec.modellib.data.model.Friend;

public class BaseMultiItem implements MultiItemEntity {
    public Friend item;
    public int itemType;

    @Override
    public int getItemType() { return itemType; }
}
