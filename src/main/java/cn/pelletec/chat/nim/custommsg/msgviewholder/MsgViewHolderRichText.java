/*
 * Renders the rich text message's msg as HTML through Html.fromHtml; a null msg renders empty.
 */
package cn.pelletec.chat.nim.custommsg.msgviewholder;

import android.text.Html;

import com.netease.nim.uikit.rabbit.custommsg.msg.RichTextMsg;

public class MsgViewHolderRichText extends MsgViewHolderCustomText<RichTextMsg> {

    @Override
    protected CharSequence getText(RichTextMsg attachment) {
        return Html.fromHtml(attachment.msg != null ? attachment.msg : "");
    }
}
