/*
 * Frame view that relays the end of a dice animation. When AnimUtils reports a result through
 * DiceResultListener, it hands the dice message it holds to the registered DiceAnimCallBack. The
 * owner sets diceMsg and the callback before the animation ends.
 */
package cn.pelletec.chat.agroom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.uikit.rabbit.custommsg.msg.LiveDiceMsg;
import com.pingan.baselibs.base.BaseFrameView;

import util.AnimUtils;

public class DiceAnimView extends BaseFrameView implements AnimUtils.DiceResultListener {
    public int size;
    public LiveDiceMsg diceMsg;
    public DiceAnimView(@NonNull Context context) {
        super(context);
    }

    public DiceAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DiceAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void init() {
        super.init();
    }
    /**
     * Receives the same LiveDiceMsg object that was stored in diceMsg, once its animation has
     * finished.
     */
    public interface DiceAnimCallBack{
        void onDiceAnimResult(LiveDiceMsg diceMsg);
    }
    public DiceAnimCallBack callBack;

    public void setDiceAnimCallBack(DiceAnimCallBack callBack) {
        this.callBack = callBack;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void onDiceResult() {
        // Nothing is reported when either the callback or the message is missing, so the result is
        // dropped rather than delivered with no payload.
        if(callBack!=null&&diceMsg!=null){
            callBack.onDiceAnimResult(diceMsg);
        }
    }
}
