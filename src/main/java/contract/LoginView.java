/*
 * Callbacks for the login screen: code sent, login results and tip messages.
 */
package contract;

public interface LoginView {
    void getCodeSuccess();

    /** The profile is still to be completed. */
    void onLoginSuccess();

    void onLoginSuccessWithToken(String token);

    void onTipMsg(String msg);
}
