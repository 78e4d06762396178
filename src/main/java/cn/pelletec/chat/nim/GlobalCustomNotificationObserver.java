/*
 * Parses each custom notification's content into a custom message and passes it to the same
 * dispatch as received messages.
 */
package cn.pelletec.chat.nim;

import com.netease.nim.uikit.rabbit.custommsg.CustomMsgParser;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

/**
 * Custom notifications carry a custom message's JSON; it is handled like a received message.
 */
public class GlobalCustomNotificationObserver implements Observer<CustomNotification> {

    @Override
    public void onEvent(CustomNotification notification) {
        // A null notification or null content is skipped. dispatch ignores a parse result of null
        // or of an unhandled type.
        if (notification != null && notification.getContent() != null) {
            GlobalCustomMsgObserver.dispatch(new CustomMsgParser<>().parse(notification.getContent()));
        }
    }
}
