/*
 * Shows a sticker as a fixed label followed by its chartlet name, or only the label when that is
 * null.
 */
package cn.pelletec.chat.nim.custommsg.msgviewholder;

import com.netease.nim.uikit.rabbit.custommsg.fromnimdemo.StickerAttachment;

public class MsgViewHolderSticker extends MsgViewHolderCustomText<StickerAttachment> {

    @Override
    protected CharSequence getText(StickerAttachment attachment) {
        return "[贴图] " + (attachment.chartlet != null ? attachment.chartlet : "");
    }
}
