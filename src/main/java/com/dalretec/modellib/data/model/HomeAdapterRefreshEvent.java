/*
 * Carries just an id string, and nothing else travels with the event.
 */
package com.dalretec.modellib.data.model;

public class HomeAdapterRefreshEvent {
    public String id;
}
