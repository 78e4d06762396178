/*
 * Draws a fixed number of code boxes, one per allowed character, and paints the entered characters
 * itself instead of letting the text view show them. onDraw hides the normal text during the
 * superclass pass, then calls drawStroke, drawCursor and drawText in that order, so boxes lie
 * under the cursor and the characters. All three use the same layout rule: slot i starts
 * (strokeWidth + strokePadding) * i from the left. onMeasure widens the view to fit maxLength
 * slots, setMaxLength installs a matching length filter, and onTextChanged hides the keyboard and
 * notifies the listener once the text reaches maxLength.
 */
package com.pingan.baselibs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.pingan.baselibs.R$drawable;

public class CodeEditText extends AppCompatEditText {

    /**
     * 文字输入完成回调接口
     */
    public interface OnTextFinishListener {
        /**
         * Receives the full text and maxLength once the length reaches maxLength; by then the view
         * has already cleared focus and asked for the keyboard to be hidden.
         */
        void onTextFinish(CharSequence text, int length);
    }

    /**
     * Carries the real text colour between drawing steps: onDraw captures it before drawing the
     * superclass pass in transparent, and drawText paints the characters with it.
     */
    public int textColor;

    /**
     * 密码框的宽度
     */
    public int strokeWidth;

    /**
     * 密码框的高度
     */
    public int strokeHeight;

    /**
     * 密码框间的间距
     */
    public int strokePadding;

    /**
     * 光标宽度
     */
    public int cursorWidth;

    /**
     * 光标高度
     */
    public int cursorHeight;

    /**
     * 密码框背景图片
     */
    public Drawable strokeDrawable;

    /**
     * 光标背景图片
     */
    public Drawable cursorDrawable;

    /**
     * 输入文字的最大长度
     */
    public int maxLength;

    /**
     * 文字输入完成监听回调
     */
    public OnTextFinishListener onTextFinishListener;

    /**
     * 光标是否显示（闪烁）
     */
    public boolean cursorVisible = true;

    /**
     * 上一次闪烁的时间
     */
    public long lastBlinkTime = System.currentTimeMillis();

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults in dp are four 54x54 boxes with 16dp gaps, so the boxes need 4*54 + 3*16 =
        // 264dp of width.
        strokeWidth = dp2px(context, 54);
        strokeHeight = dp2px(context, 54);
        strokePadding = dp2px(context, 16);
        cursorWidth = dp2px(context, 2);
        cursorHeight = dp2px(context, 23);
        // One drawable of each kind serves every slot; bounds and state are set again before each
        // draw.
        strokeDrawable = context.getResources().getDrawable(R$drawable.edit_code_bg);
        cursorDrawable = context.getResources().getDrawable(R$drawable.edit_cursor_style);
        maxLength = 4;

        // The length filter keeps input from ever exceeding the number of boxes, which is what
        // lets onTextChanged treat length == maxLength as completion.
        setMaxLength(maxLength);
        // Long press is off and the native caret is hidden because drawCursor paints its own caret
        // inside the current box; the transparent background leaves only the box drawables
        // visible.
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * 将dp转换为 px
     */
    public static int dp2px(Context context, float dpVal) {
        // The cast truncates toward zero, so a result of 2.5 pixels becomes 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The superclass draws with transparent text, so no characters appear at their usual
        // position; only the centred copies from drawText are visible.
        textColor = getCurrentTextColor();
        setTextColor(Color.TRANSPARENT);

        super.onDraw(canvas);

        setTextColor(textColor);

        //绘制输入框
        drawStroke(canvas);
        //绘制光标
        drawCursor(canvas);
        //绘制文字
        drawText(canvas);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Starts from the superclass size and only grows it: height to at least strokeHeight,
        // width to at least maxLength boxes plus the gaps between them, e.g. 4*54 + 3*16 = 264dp
        // with the defaults. The incoming spec modes are kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        //期望的宽度
        int exceptWidth = measuredWidth;
        int exceptHeight = measuredHeight;

        if (measuredHeight < strokeHeight)
            exceptHeight = strokeHeight;

        //期望的宽度
        int exceptWidth2 = strokeWidth * maxLength + strokePadding * (maxLength - 1);
        if (exceptWidth < exceptWidth2)
            exceptWidth = exceptWidth2;

        this.setMeasuredDimension(MeasureSpec.makeMeasureSpec(exceptWidth, widthSpecMode),
                MeasureSpec.makeMeasureSpec(exceptHeight, heightSpecMode));
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false for every id means no context menu action such as paste or select-all is
        // carried out, so text arrives only by typing.
        return false;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // The length filter caps the text at maxLength, so equality marks a complete code;
        // deleting a character and typing another fires again.
        final boolean done = getEditableText().length() == maxLength;

        if (done) {
            // Focus is dropped and the keyboard hidden before the listener runs.
            clearFocus();
            hideKeyboard();
            if (onTextFinishListener != null)
                onTextFinishListener.onTextFinish(getEditableText().toString(), maxLength);
        }
    }

    /**
     * 绘制密码框
     */
    public final void drawStroke(Canvas canvas) {
        //设置一个矩形，绘制密码框的大小
        Rect rect = new Rect();

        // The first pass draws every box in the enabled state; the second redraws the box at the
        // next input position in the focused state so it stands out.
        if (strokeDrawable != null) {
            //设置密码框的位置
            rect.left = 0;
            rect.top = 0;
            rect.right = strokeWidth;
            rect.bottom = strokeHeight;

            final int count = canvas.getSaveCount();
            canvas.save();

            // Each pass moves the canvas one slot right (rect.right stays strokeWidth, so dx is
            // strokeWidth + strokePadding). The moves add up, so box i lands at i slots, and
            // restoreToCount undoes all of them at once.
            for (int i = 0; i < maxLength; i++) {
                strokeDrawable.setBounds(rect);

                int[] state = new int[1];
                state[0] = android.R.attr.state_enabled;

                strokeDrawable.setState(state);
                strokeDrawable.draw(canvas);

                float dx = rect.right + strokePadding;

                canvas.save();
                canvas.translate(dx, 0f);
            }

            canvas.restoreToCount(count);
            canvas.translate(0f, 0f);

            // The text length is the index of the next empty box; when every box is filled it
            // equals maxLength and no focused box is drawn. With two characters, index 2 places
            // the box at 2 * (54 + 16) = 140dp.
            int index = Math.max(0, getEditableText().length());

            //设置绘制当前输入的位置
            if (index < maxLength) {
                rect.left = strokeWidth * index + strokePadding * index;
                rect.right = rect.left + strokeWidth;

                int[] state = new int[1];
                state[0] = android.R.attr.state_focused;

                strokeDrawable.setState(state);
                strokeDrawable.setBounds(rect);
                strokeDrawable.draw(canvas);
            }
        }

    }

    /**
     * 绘制光标
     */
    public final void drawCursor(Canvas canvas) {
        //设置一个矩形，绘制光标的大小
        Rect rect = new Rect();

        if (cursorDrawable != null) {
            // Centres the cursor in a box: with the defaults it starts about (54 - 2) / 2 = 26dp
            // from the left and (54 - 23) / 2 = 15dp from the top.
            rect.left = (strokeWidth - cursorWidth) / 2;
            rect.top = (strokeHeight - cursorHeight) / 2;

            rect.right = rect.left + cursorWidth;
            rect.bottom = rect.top + cursorHeight;

            final int count = canvas.getSaveCount();
            canvas.save();

            // As in drawStroke, a cursor is drawn in the enabled state in every slot using stacked
            // translations, then once more in the current slot.
            for (int i = 0; i < maxLength; i++) {
                cursorDrawable.setBounds(rect);

                int[] state = new int[1];
                state[0] = android.R.attr.state_enabled;

                cursorDrawable.setState(state);
                cursorDrawable.draw(canvas);

                // One box step: rect.right is the cursor's right edge, not the box's.
                float dx = strokeWidth + strokePadding;

                canvas.save();
                canvas.translate(dx, 0f);
            }

            canvas.restoreToCount(count);
            canvas.translate(0f, 0f);

            int index = Math.max(0, getEditableText().length());

            //设置绘制当前输入的位置
            if (index < maxLength) {
                rect.left = strokeWidth * index + strokePadding * index + (strokeWidth - cursorWidth) / 2;
                rect.right = rect.left + cursorWidth;

                int[] state = new int[1];
                // The current slot's cursor switches between the focused and enabled states as
                // cursorVisible flips, which gives the blink when the drawable looks different in
                // those states.
                state[0] = isFocusable() && isFocusableInTouchMode() && cursorVisible ? android.R.attr.state_focused : android.R.attr.state_enabled;

                cursorDrawable.setState(state);
                cursorDrawable.setBounds(rect);
                cursorDrawable.draw(canvas);

                //控制光标闪烁
                if (System.currentTimeMillis() - lastBlinkTime >= 800) {
                    cursorVisible = !cursorVisible;
                    lastBlinkTime = System.currentTimeMillis();
                }
            }
        }
    }

    /**
     * 绘制文字
     */
    public final void drawText(Canvas canvas) {
        Rect rect = new Rect();
        final int count = canvas.getSaveCount();

        canvas.translate(0f, 0f);

        // Draws each character alone, centred across its box and vertically in the canvas;
        // getPaint is the view's own paint, so its colour is set to the saved textColor.
        final int length = getEditableText().length();

        for (int i = 0; i < length; i++) {
            String text = String.valueOf(getEditableText().charAt(i));

            Paint paint = getPaint();
            paint.setColor(textColor);

            paint.getTextBounds(text, 0, 1, rect);

            int w = strokeWidth;
            int spacing = strokePadding;

            // This is the centre of slot i minus the glyph's own centre; for i = 1 with 54px boxes
            // and 16px gaps, the box centre is 70 + 27 = 97px.
            float startX = (w + spacing) * i + w / 2 - rect.centerX();
            // Puts the baseline where the glyph bounds come out vertically centred; the integer
            // division drops half a pixel.
            float startY = (canvas.getHeight() + rect.height()) / 2;

            canvas.drawText(text, startX, startY, paint);
        }

        canvas.restoreToCount(count);
    }

    /**
     * These setters only store the value; measuring and drawing use it on their next pass.
     */
    public void setCursorDrawable(Drawable cursorDrawable) {
        this.cursorDrawable = cursorDrawable;
    }

    public void setCursorWidth(int cursorWidth) {
        this.cursorWidth = cursorWidth;
    }

    public void setCursorHeight(int cursorHeight) {
        this.cursorHeight = cursorHeight;
    }

    public void setStrokeDrawable(Drawable strokeDrawable) {
        this.strokeDrawable = strokeDrawable;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setStrokeHeight(int strokeHeight) {
        this.strokeHeight = strokeHeight;
    }

    public void setStrokePadding(int strokePadding) {
        this.strokePadding = strokePadding;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;

        // A negative maxLength removes every filter, so input is unbounded and onTextChanged never
        // reports completion.
        if (maxLength >= 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            setFilters(new InputFilter[0]);
        }
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // HIDE_NOT_ALWAYS hides only a keyboard that was not forced open; the request uses
            // this view's window token.
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
