// Stand-in for NetEase NIM UIKit's emoticon text helper; the stand-in picker's emoticons are Unicode, so text shows as is.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

public class MoonUtil {

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        // The context and align are ignored here.
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }

    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        // Unicode emoji need no image spans.
    }
}
