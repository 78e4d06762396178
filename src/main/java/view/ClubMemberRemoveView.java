/*
 * Callbacks for removing a club member: success, or a message.
 */
package view;

public interface ClubMemberRemoveView {
    void onRemoveSuccess();

    void onTipMsg(String msg);
}
