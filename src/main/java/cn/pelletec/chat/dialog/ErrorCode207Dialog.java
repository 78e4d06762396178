package cn.pelletec.chat.dialog;

import com.dalretec.modellib.data.model.ErrorDialogInfo;

/**
 * Server notice of error code 207: the HeadTipsDialog layout with the info's avatar, content and
 * buttons, without the "not passed" mark.
 */
public class ErrorCode207Dialog extends HeadTipsDialog {

    public ErrorCode207Dialog setErrorInfo(ErrorDialogInfo info) {
        setDialogInfo(false, info);
        return this;
    }
}
