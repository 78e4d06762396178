/*
 * Wraps one List of Friend entries under the field list.
 */
package com.dalretec.modellib.data.model;

import java.util.List;

public class SearchResult {
    public List<Friend> list;
}
