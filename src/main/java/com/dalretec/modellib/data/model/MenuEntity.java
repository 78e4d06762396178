/*
 * Realm object that is also a MultiItemEntity for BaseQuickAdapter lists with several row types.
 * getItemType returns itemType, the only field with a setter, so setting it picks the row type.
 * Plain getters cover tag through img_src, while bg and desc are read through realmGet$ accessors.
 */
package com.dalretec.modellib.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import io.realm.RealmObject;

public class MenuEntity extends RealmObject implements MultiItemEntity {
    public String tag;
    public String label;
    public String icon;
    public String target;
    public String btn;
    public String img_link;
    public String img_src;
    public String bg;
    public String desc;
    public int itemType;

    public String realmGet$bg() { return bg; }
    public String realmGet$desc() { return desc; }
    public void realmSet$itemType(int v) { itemType = v; }

    public String getTag() { return tag; }
    public String getLabel() { return label; }
    public String getIcon() { return icon; }
    public String getTarget() { return target; }
    public String getBtn() { return btn; }
    public String getImg_link() { return img_link; }
    public String getImg_src() { return img_src; }

    @Override
    public int getItemType() { return itemType; }
}
