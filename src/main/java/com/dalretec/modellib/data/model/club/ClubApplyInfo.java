/*
 * One club application: the applicant's ids, avatar, nickname and an invite status as text.
 */
package com.dalretec.modellib.data.model.club;

public class ClubApplyInfo {
    public String applyId;
    public String userid;
    public String avatar;
    public String nickname;
    public String invite_status;
}
