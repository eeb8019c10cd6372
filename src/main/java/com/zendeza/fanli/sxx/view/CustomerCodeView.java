/*
 * An EditText for invite codes that reports length changes to one listener. A filter caps the text
 * at MAX_LENGTH, and a TextWatcher compares the length before and after each change to call
 * deleteContent or inputComplete. Text set through setContent reaches the listener the same way as
 * typing.
 */
package com.zendeza.fanli.sxx.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 邀请码输入框：输满 6 位（最多 7 位）时回调 inputComplete()，删除时回调 deleteContent(true)。
 */
public class CustomerCodeView extends EditText {

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);
    }

    private static final int MIN_LENGTH = 6;
    private static final int MAX_LENGTH = 7;
    private InputCompleteListener listener;

    public CustomerCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Recorded before every change, so afterTextChanged can tell growth from
                // shrinking.
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                // Shorter than before counts as a deletion at any length. Longer and at least 6
                // counts as complete, so typing the 6th character (5 to 6) and then the 7th (6 to
                // 7) each call inputComplete. Replacing text with text of the same length calls
                // neither.
                if (s.length() < before) {
                    listener.deleteContent(true);
                } else if (s.length() > before && s.length() >= MIN_LENGTH) {
                    listener.inputComplete();
                }
            }
        });
    }

    public String getEditContent() {
        return getText().toString();
    }

    public void setContent(String content) {
        setText(content);
        setSelection(length());
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }
}
