/*
 * Holds status, avatar and content strings plus a list of ButtonInfo.
 */
package com.dalretec.modellib.data.model;

import java.util.List;

public class ErrorDialogInfo {
    public String status;
    public String avatar;
    public String content;
    public List<ButtonInfo> button;
}
