/*
 * Base live-room view that receives IM messages as a MessageView. It passes on only team messages
 * whose session is the room's msgroomId, handing each one to handleMessage for subclasses to
 * override. init reads a shot-interval override from initConfig and then creates the
 * NimImPresenter bound to this view. The owner must set liveInfo before messages arrive and
 * initConfig before init; with liveInfo null every message is dropped.
 */
package cn.pelletec.chat.agroom.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelletec.chat.mvp.presenter.NimImPresenter;

import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Config_Pron;
import com.dalretec.modellib.data.model.live.LiveCommonInfo;

import java.util.List;

import views.MessageView;

public  class BaseAvLiveView extends BaseFrameView  implements MessageView {
    public LiveCommonInfo liveInfo;
    public boolean initialized = false;
    public InitConfig initConfig;
    public NimImPresenter<MessageView> presenter;
    /**
     * Default value, kept when the config, its pron section or the configured value is missing or
     * zero.
     */
    public int shotInterval = 30;

    @Override
    public void onCustomMessage(BaseCustomMsg baseCustomMsg) {
    }
    /**
     * False for a null liveInfo or message, or a non-team session; for example, a P2P message
     * whose id equals msgroomId is still ignored.
     */
    public boolean isCurrentRoomMessage(IMMessage message) {
        return liveInfo != null && message != null && message.getSessionType() == SessionTypeEnum.Team && message.getSessionId() != null && message.getSessionId().equals(liveInfo.msgroomId);
    }
  public BaseAvLiveView(@NonNull Context context) {
        super(context);
    }
    public BaseAvLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public BaseAvLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast holds only when the view was inflated with an Activity context; any other context
     * throws ClassCastException.
     */
    public Activity getActivity() {
        return (Activity) getContext();
    }

    @Override
    public void init() {
        super.init();
        if (initConfig != null && initConfig.realmGet$config() != null) {
            InitConfig_Config_Pron pron = initConfig.realmGet$config().realmGet$pron();
            if (pron != null) {
                // Zero counts as unset, so the 30 default stays.
                if (pron.realmGet$shotinterval() != 0) {
                    shotInterval = pron.realmGet$shotinterval();
                }
            }
        }
        // Each call to init creates a fresh presenter after the interval is read.
        presenter = new NimImPresenter<>(this);
    }

    @Override
    public void onMessagesReceived(List<IMMessage> messages) {
        // A null or empty batch does nothing; matching messages are handled in list order.
        if (messages != null && !messages.isEmpty()) {
            for(IMMessage message : messages){
                if(isCurrentRoomMessage(message)){
                    handleMessage(message);
                }
            }
        }
    }

    public void handleMessage(IMMessage message) {

    }


}
