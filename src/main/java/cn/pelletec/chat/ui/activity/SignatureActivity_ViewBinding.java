/*
 * Binding for the signature editor: the constructor fills etSignature from the layout, throwing if
 * the view is missing, and unbind clears it once. No listeners are set, because saving goes
 * through the activity's own onClick for the title bar.
 */
package cn.pelletec.chat.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.pelletec.chat.R;

import butterknife.internal.Utils;

/**
 * Binds the signature field.
 */
public class SignatureActivity_ViewBinding implements Unbinder {
    public SignatureActivity target;

    @UiThread
    public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
        this.target = target;

        target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignatureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSignature = null;
    }
}
