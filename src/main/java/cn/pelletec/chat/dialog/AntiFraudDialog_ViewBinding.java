/*
 * Binds the icon, title, content and tip views of AntiFraudDialog and forwards clicks on the close
 * view to the dialog's click method through a debouncing listener. unbind clears those fields and
 * the close listener. It throws if the bindings were already cleared.
 */
package cn.pelletec.chat.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.demo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AntiFraudDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings are gone.
     */
    public AntiFraudDialog target;

    public View closeView;

    @UiThread
    public AntiFraudDialog_ViewBinding(AntiFraudDialog target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or if the view has another
        // type.
        target.ivAntiFraudIcon = Utils.findRequiredViewAsType(source, R.id.iv_anti_fraud_icon, "field 'ivAntiFraudIcon'", ImageView.class);
        target.tvAntiFraudTitle = Utils.findRequiredViewAsType(source, R.id.tv_anti_fraud_title, "field 'tvAntiFraudTitle'", TextView.class);
        target.tvAntiFraudContent = Utils.findRequiredViewAsType(source, R.id.tv_anti_fraud_content, "field 'tvAntiFraudContent'", TextView.class);
        target.tvAntiFraudTip = Utils.findRequiredViewAsType(source, R.id.tv_anti_fraud_tip, "field 'tvAntiFraudTip'", TextView.class);
        View view;
        // The dialog has no field for the close view, so only this binding keeps it, for unbind to
        // clear its listener; a layout without R.id.close fails here.
        view = Utils.findRequiredView(source, R.id.close, "method 'click'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AntiFraudDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAntiFraudIcon = null;
        target.tvAntiFraudTitle = null;
        target.tvAntiFraudContent = null;
        target.tvAntiFraudTip = null;

        // The listener captures target, so removing it stops the close view from holding the
        // dialog.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
