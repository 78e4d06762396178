/*
 * Adapts one IM login to a subscribe callback: each subscription starts its own login with the
 * held account and token and hands the outcome to LoginCallback.
 */
package cn.pelletec.chat.nim;

import reactive.Emitter;
import reactive.OnSubscribe;

import io.reactivex.functions.Cancellable;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class LoginAction implements OnSubscribe<LoginInfo> {

    public final String account;
    public final String token;

    public LoginAction(String account, String token) {
        this.account = account;
        this.token = token;
    }

    @Override
    public void subscribe(Emitter<LoginInfo> emitter) throws Exception {
        LoginCallback callback = new LoginCallback(this, emitter);
        // The future is kept so that the cancel action below can abort this login if the
        // subscriber disposes first.
        final AbortableFuture future = NimUIKit.login(new LoginInfo(account, token), callback);
        // 取消请求
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() throws Exception {
                future.abort();
            }
        });
    }
}
