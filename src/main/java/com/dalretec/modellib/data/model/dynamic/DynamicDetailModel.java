/*
 * Detail response wrapping a single DynamicModel under blog.
 */
package com.dalretec.modellib.data.model.dynamic;

public class DynamicDetailModel {
    public DynamicModel blog;
}
