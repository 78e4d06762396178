/*
 * Holds menu as a list of groups, each group a list of MenuEntity.
 */
package com.dalretec.modellib.data.model;

import java.util.List;

public class MineMenuEntity {
    public List<List<MenuEntity>> menu;
}
