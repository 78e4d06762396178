package cn.pelletec.chat.module.blogs;

import app.sdk.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.netease.nim.demo.R;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;

import utils.MentionHelper;

public class CommentInputBar implements IEmoticonSelectedListener, MentionHelper.MentionListener, View.OnClickListener {
    public Activity activity;
    public EmoticonPickerView emoticonPicker;
    public EditText inputEditText;
    public Button emojiButton;
    public Button sendButton;
    public MentionHelper atHelper;

    public SendListener sendListener;
    public Handler handler;
    public Runnable closePanelTask;
    public String replyToUid;
    public String hintText = "";
    public boolean cursorNeedsMove = true;

    public Runnable showPanelTask = new Runnable() {

        @Override
        public void run() {
            emoticonPicker.setVisibility(View.VISIBLE);
        }
    };

    public Runnable hidePanelTask = new Runnable() {

        @Override
        public void run() {
            showKeyboard();
        }
    };

    public interface SendListener {
        void onSend(String content, String toUserId);
    }

    /**
     * When the activity is null or finishing nothing is set up and every field stays null, so the
     * other methods must not be called on such an instance.
     */
    public CommentInputBar(Activity mActivity, View contentView, SendListener listener) {
        if (mActivity != null && !mActivity.isFinishing()) {
            sendListener = listener;
            activity = mActivity;
            initViews(contentView);
        }
    }

    /**
     * Cancels every posted task and detaches from MentionHelper so neither can call back into this
     * bar after the screen is gone.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacks(hidePanelTask);
            handler.removeCallbacks(showPanelTask);
            handler.removeCallbacks(closePanelTask);
        }

        if (atHelper != null) {
            atHelper.setListener(null);
        }
    }

    public final void bindTextWatcher() {
        inputEditText.addTextChangedListener(new TextWatcher() {
            // Filled in by onTextChanged so afterTextChanged converts emoticons only in the span
            // just inserted, not the whole text.
            int start;
            int count;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                MoonUtil.replaceEmoticons(activity, s, start, count);
                // The send button exists only while there is text; clearing the field hides it
                // again.
                sendButton.setVisibility(TextUtils.isEmpty(inputEditText.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });

    }

    public final void initViews(View contentView) {
        // With no content view the handler and views stay null, and the show/hide methods below
        // depend on them.
        if (contentView == null) {
            return;
        }

        atHelper = new MentionHelper(activity);
        atHelper.setListener(this);
        handler = new Handler();
        inputEditText = contentView.findViewById(R.id.comment_input_edittext);
        emoticonPicker = contentView.findViewById(R.id.emoticon_picker_view);
        sendButton = contentView.findViewById(R.id.send_btn);
        emojiButton = contentView.findViewById(R.id.emoji_btn);
        emojiButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        emoticonPicker = contentView.findViewById(R.id.emoticon_picker_view);
        emoticonPicker.setWithSticker(false);
        bindTextWatcher();
        inputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EventTracker.trackEvent(activity, "Comment_Click");
                }
            }
        });
    }

    public final void hidePicker() {
        handler.removeCallbacks(showPanelTask);
        if (emoticonPicker != null) {
            emoticonPicker.setVisibility(View.GONE);
        }
    }

    public final void hideKeyboard() {
        // Cancels a pending task that would reopen the keyboard.
        handler.removeCallbacks(hidePanelTask);
        // Makes the next showKeyboard() put the cursor at the end of the text.
        cursorNeedsMove = false;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        inputEditText.clearFocus();
    }

    public final void showPicker() {
        hideKeyboard();
        inputEditText.requestFocus();
        handler.postDelayed(showPanelTask, 200);
        emoticonPicker.setVisibility(View.VISIBLE);
        emoticonPicker.show(this);
    }

    public void setReplyTarget(String toUserId, String toUserName) {
        replyToUid = toUserId;

        if (TextUtils.isEmpty(toUserName)) {
            hintText = activity.getString(R.string.type_your_comment);
        } else {
            hintText = String.format("回复%s:", toUserName);
        }

        inputEditText.setHint(hintText);
    }

    public final void togglePicker() {
        // Any state other than GONE, including INVISIBLE, counts as open here, unlike
        // dismissPicker, which checks VISIBLE only.
        if ((emoticonPicker != null && emoticonPicker.getVisibility() != View.GONE)) {
            hidePicker();
        } else {
            showPicker();
        }
    }

    @Override
    public void keyBoardShow(int height) {
        // Keyboard and emoticon panel are never shown together; the keyboard wins.
        hidePicker();
    }

    @Override
    public void keyBoardHide(int height) {

    }

    public final void closePanelDelayed(boolean immediately) {
        // Created once and reused so release() can cancel it by reference.
        if (closePanelTask == null) {
            closePanelTask = new Runnable() {
                @Override
                public void run() {
                    hideKeyboard();
                    hidePicker();
                }
            };
        }

        long delay = 0;

        if (!immediately) {
            // Waiting the system double-tap timeout before closing.
            delay = ViewConfiguration.getDoubleTapTimeout();
        }

        handler.postDelayed(closePanelTask, delay);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emoji_btn:
                togglePicker();
                break;
            case R.id.send_btn:
                // Disabled so repeated taps do not send twice; resetInput() is what makes it
                // clickable again.
                v.setClickable(false);
                if (TextUtils.isEmpty(inputEditText.getText().toString())) {
                    return;
                }

                if (sendListener != null) {
                    sendListener.onSend(inputEditText.getText().toString(), replyToUid);
                }
                EventTracker.trackEvent(activity, "Comment_Send_Click");
                break;
        }
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = inputEditText.getText();
        // "/DEL" from the picker becomes a real backspace key event, so deletion follows the
        // editor's own handling of the cursor and selection.
        if (key.equals("/DEL")) {
            inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = inputEditText.getSelectionStart();
            int end = inputEditText.getSelectionEnd();
            // With no cursor the selection is -1; the emoticon is then inserted at the start.
            start = (start < 0 ? 0 : start);
            end = (end < 0 ? 0 : end);
            mEditable.replace(start, end, key);
        }
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {

    }

    public boolean dismissPicker(boolean immediately) {
        // Read before closing because closePanelTask runs later on the handler; the result tells
        // the caller whether a panel was open.
        boolean wasShow = emoticonPicker != null && emoticonPicker.getVisibility() == View.VISIBLE;
        closePanelDelayed(immediately);
        return wasShow;
    }

    public void showKeyboard() {
        inputEditText.requestFocus();

        // Moves the cursor only right after hideKeyboard() cleared the flag, then re-arms it.
        if (!cursorNeedsMove) {
            inputEditText.setSelection(inputEditText.getText().length());  // cursor move to end
            cursorNeedsMove = true;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputEditText, 0);
    }

    public void resetInput() {
        sendButton.setClickable(true);
        // A null name restores the default hint.
        setReplyTarget(null, null);
        // Emptying the text also hides the send button through the text watcher.
        inputEditText.setText("");
        dismissPicker(false);
    }
}
