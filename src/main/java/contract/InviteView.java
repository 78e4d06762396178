/*
 * Callbacks that tell the invite screen an invite was accepted or failed.
 */
package contract;

public interface InviteView {
    /** v is the call version the invite screen is opened with. */
    void onAccept(String v);

    void onInviteError(String error);
}
