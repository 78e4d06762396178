/*
 * Eager singleton: INSTANCE is built once when the class loads, so every getInstance call shares
 * one oaid. The field is public, so setOaid and direct writes change the same value.
 */
package com.dalretec.modellib.data.model;

/**
 * The device fingerprint that AppHelper serializes and encrypts; one shared instance.
 */
public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public String oaid;

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
