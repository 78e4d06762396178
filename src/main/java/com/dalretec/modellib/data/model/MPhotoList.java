/*
 * Wraps a plain List of Plist entries under the field data.
 */
package com.dalretec.modellib.data.model;

import java.util.List;

public class MPhotoList {
    public List<Plist> data;
}
