/*
 * Pairs a content string with one ButtonInfo that describes its button.
 */
package com.dalretec.modellib.data.model;

public class ErrorButtonInfo {
    public String content;
    public ButtonInfo button;
}
