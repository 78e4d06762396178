/*
 * Carries one string field, crc, and nothing more.
 */
package com.dalretec.modellib.data.model;

public class PkgEntity {
    public String crc;
}
