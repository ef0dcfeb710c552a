// Stand-in for MaskedEditText (com.vicmikhailau.maskededittext), which is served only for AndroidX.
// The layout gives the mask as app:mask="+7 (###) ###-##-##" (the app declares the attr "mask"):
// each '#' is one digit slot and every other character is written as it is. Typed text is kept
// formatted by the mask; getUnMaskedText() gives the digits in the slots.
package com.vicmikhailau.maskededittext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class MaskedEditText extends AppCompatEditText {

    private final String mask;
    private boolean formatting;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "mask");
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String formatted = format(unmask(s.toString()));
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                    Selection.setSelection(s, s.length());
                }
            }
        });
    }

    public String getUnMaskedText() {
        return unmask(getText().toString());
    }

    /**
     * Takes the digits of the text, skipping the mask's own characters where they stand in place, so
     * a typed digit that equals a literal of the mask (the 7 of "+7") still fills a slot.
     */
    private String unmask(String text) {
        StringBuilder digits = new StringBuilder();
        int m = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (m < mask.length() && mask.charAt(m) != '#' && c == mask.charAt(m)) {
                m++;
            } else if (Character.isDigit(c)) {
                while (m < mask.length() && mask.charAt(m) != '#') {
                    m++;
                }
                if (m < mask.length()) {
                    digits.append(c);
                    m++;
                }
            }
        }
        return digits.toString();
    }

    /**
     * Writes the mask up to the last filled slot.
     */
    private String format(String digits) {
        StringBuilder out = new StringBuilder();
        int d = 0;
        for (int m = 0; m < mask.length() && d < digits.length(); m++) {
            out.append(mask.charAt(m) == '#' ? digits.charAt(d++) : mask.charAt(m));
        }
        return out.toString();
    }
}
