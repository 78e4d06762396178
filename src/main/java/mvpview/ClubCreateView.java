/*
 * Callbacks for creating a club: the new team id, or a tip.
 */
package mvpview;

public interface ClubCreateView {
    void onCreateSuccess(String teamId);

    void onTipMsg(String msg);
}
