/*
 * Callbacks for password reset: code sent, reset done, or a tip.
 */
package mvpview;

public interface PasswordResetView {
    void getCodeSuccess();

    void onResetSuccess();

    void onTipMsg(String msg);
}
