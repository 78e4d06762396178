package callback;

/** Host of the phone login panels. */
public interface LoginCallback {
    /** Shows the other panel: 1 code login, 2 password login. */
    void switchLogin(int type);

    /** false (and a prompt) while the agreement is not accepted. */
    boolean checkAgreement();
}
