/*
 * Base frame view that holds a FastViewCallback, through which subclasses report value changes,
 * selected results and requests to close the activity. The callback is null until setCallBack is
 * called.
 */
package cn.pelletec.chat.module.fastav;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pingan.baselibs.base.BaseFrameView;

public class BaseFastView extends BaseFrameView {

    public FastViewCallback callBack;

    public BaseFastView(@NonNull Context context) {
        super(context);
    }

    public void setCallBack(FastViewCallback callBack) {
        this.callBack = callBack;
    }

    public BaseFastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Implemented by the host to receive these events.
     */
    public interface FastViewCallback {
        void onValueChanged(String value);
        void onResultSelected(String value);
        void closeActivity();
    }
}
