/*
 * Holds only the audio_edition string, and no other data is carried.
 */
package com.dalretec.modellib.data.model;

public class JoinInfo {
    public String audio_edition;
}
