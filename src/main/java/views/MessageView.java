/*
 * Callbacks delivering received IM messages as a batch, and custom messages one at a time.
 */
package views;

import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface MessageView {
    void onMessagesReceived(List<IMMessage> messages);

    void onCustomMessage(BaseCustomMsg msg);
}
