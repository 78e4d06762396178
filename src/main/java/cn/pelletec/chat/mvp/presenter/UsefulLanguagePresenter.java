/*
 * Lists, adds and deletes the user's typed greeting phrases. Every request uses the text media
 * type.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import app.api.UserApi;
import views.UsefulLanguageView;

public class UsefulLanguagePresenter extends BasePresenter<UsefulLanguageView> {

    /** Media type of a typed phrase; the greeting sends any other than "audio" as text. */
    public static final String MEDIA_TEXT = "text";

    public UsefulLanguagePresenter(UsefulLanguageView view) {
        super(view);
    }

    public void loadPhrases() {
        request(ApiClient.call(ApiClient.get(UserApi.class).getSayHelloList(MEDIA_TEXT)),
                list -> view.showPhrases(list), msg -> view.onTipMsg(msg));
    }

    public void addPhrase(String content) {
        // A new phrase goes with 0 and null for the extra fields.
        request(ApiClient.call(ApiClient.get(UserApi.class).addSayHello(content, MEDIA_TEXT, 0, null)),
                r -> view.onPhrasesChanged(), msg -> view.onTipMsg(msg));
    }

    public void deletePhrase(String id) {
        // Add and delete both end in onPhrasesChanged without returning a list; the list itself
        // comes only from loadPhrases.
        request(ApiClient.call(ApiClient.get(UserApi.class).deleteSayHello(id)),
                r -> view.onPhrasesChanged(), msg -> view.onTipMsg(msg));
    }
}
