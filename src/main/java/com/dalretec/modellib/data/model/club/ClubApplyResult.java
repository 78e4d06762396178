/*
 * Wraps the list of ClubApplyInfo entries in one response object.
 */
package com.dalretec.modellib.data.model.club;

import java.util.List;

public class ClubApplyResult {
    public List<ClubApplyInfo> list;
}
