/*
 * Stand-in for the VerificationCodeInput view, which no registry serves: a row of six
 * one-digit boxes. Typing moves on to the next box; filling the last one hands the whole code
 * to the listener.
 */
package com.dalimao.corelibrary;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeInput extends LinearLayout {

    public interface Listener {
        void onComplete(String content);
    }

    private static final int BOX_COUNT = 6;
    private Listener listener;

    /**
     * The box count is fixed at six and attrs reach only LinearLayout, whereas the library's view
     * reads its box count and look from layout attributes.
     */
    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < BOX_COUNT; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.addTextChangedListener(new BoxWatcher(i));
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    private class BoxWatcher implements TextWatcher {
        private final int index;

        BoxWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                return;
            }
            if (index < BOX_COUNT - 1) {
                getChildAt(index + 1).requestFocus();
                return;
            }
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < BOX_COUNT; i++) {
                code.append(((EditText) getChildAt(i)).getText());
            }
            if (code.length() == BOX_COUNT && listener != null) {
                listener.onComplete(code.toString());
            }
        }
    }
}
