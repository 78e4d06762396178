/*
 * Callbacks for saving club text: success, or a message to show.
 */
package view;

public interface ClubTextEditView {
    void onSaveSuccess();

    void onTipMsg(String msg);
}
