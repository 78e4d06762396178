package cn.pelletec.chat.mvp.presenter;

import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import views.MessageView;

/**
 * Hands the received IM messages to the view, and each one carrying an app custom message also
 * to onCustomMessage, until detachView.
 */
public class NimImPresenter<V extends MessageView> extends BasePresenter<V> {
    /**
     * The observer is kept in a field so that the same instance can be unregistered in detachView.
     */
    private final Observer<List<IMMessage>> receiver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Events can still arrive after the view is gone; they are dropped.
            if (view == null) {
                return;
            }
            view.onMessagesReceived(messages);
            for (IMMessage message : messages) {
                // The view is checked again for each message, so a callback that detached the
                // presenter stops the loop from using a null view.
                if (view != null && message.getAttachment() instanceof BaseCustomMsg) {
                    view.onCustomMessage((BaseCustomMsg) message.getAttachment());
                }
            }
        }
    };

    public NimImPresenter(V view) {
        super(view);
        // Registration starts in the constructor. Until detachView runs, the IM service keeps
        // calling this presenter.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, true);
    }

    @Override
    public void detachView() {
        // The observer is unregistered before the base detach clears the view.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiver, false);
        super.detachView();
    }
}
