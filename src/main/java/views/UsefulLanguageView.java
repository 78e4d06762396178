/*
 * Callbacks showing saved phrases, reporting a change, or showing a message to the user.
 */
package views;

import com.dalretec.modellib.data.model.FullLanguge;

import java.util.List;

public interface UsefulLanguageView {
    void showPhrases(List<FullLanguge> list);

    /** After an add or a delete; the list is then reloaded. */
    void onPhrasesChanged();

    void onTipMsg(String msg);
}
