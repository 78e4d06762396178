/*
 * Holds id, url and status strings plus an int named order.
 */
package com.dalretec.modellib.data.model;

public class ManageList {
    public String id;
    public String url;
    public String status;
    public int order;
}
