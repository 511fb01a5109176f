/*
 * Extends a masked text field for phone numbers whose mask follows a dialing prefix. The
 * constructor reads a mask and a replacement character from styled attributes and builds two
 * watchers. setPrefix then picks a "+7" or "+380" mask, clears the text and attaches the mask
 * watcher. Selection changes keep the cursor out of the prefix, and getPhone and setPhone add or
 * strip it.
 */
package com.dorsaza.tanuki.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.regex.Pattern;

import unnamed.MaskInputHandler;
import unnamed.MaskedEditText;
import unnamed.PhoneEnteredListener;
import unnamed.PhoneTextWatcher;
import unnamed.Styleables;

public class PhoneView extends MaskedEditText {
    public static final int DEFAULT_INDEX = 0;
    public final PhoneTextWatcher maskWatcher;
    public final PhoneTextWatcher preWatcher;
    public String prefix;

    public PhoneView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.listeners = new ArrayList<>();
        isUpdating = false;
        inputHandler = new MaskInputHandler(this);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, Styleables.maskedInput);
        int count = styledAttributes.getIndexCount();
        String str = "";
        char rep = ' ';
        // Only the first non-empty value of attribute 0 becomes the mask, and only the first
        // character of the first non-empty attribute 1 replaces the default space.
        for (int i = 0; i < count; i++) {
            int attr = styledAttributes.getIndex(i);
            if (attr == 0) {
                if (str.length() <= 0) {
                    str = styledAttributes.getString(attr);
                }
            } else if (attr == 1 && styledAttributes.getString(attr).length() > 0 && rep == ' ') {
                rep = styledAttributes.getString(attr).charAt(DEFAULT_INDEX);
            }
        }
        styledAttributes.recycle();
        setInputType(524432);
        mask = str;
        replacementChar = String.valueOf(rep);
        // Setting the current text again passes it through the newly set mask.
        if (str.length() > 0) {
            setText(getText());
        }
        this.preWatcher = new PhoneTextWatcher(this, 0);
        this.maskWatcher = new PhoneTextWatcher(this, 1);
        setInputType(3);
    }

    public static void applyPrefix(PhoneView phoneView, String str) {
        phoneView.setPrefix(str);
    }

    private void setPrefix(String str) {
        this.prefix = str;
        removeTextChangedListener(this.preWatcher);
        // Any prefix other than exactly "+7", null included, selects the "+380" mask.
        if ("+7".equals(this.prefix)) {
            setMask("+7 ### ### ## ##");
            Pattern.compile("^\\+7 [0-9]{3} [0-9]{3} [0-9]{2} [0-9]{2}$");
        } else {
            setMask("+380 ## ### ## ##");
            Pattern.compile("^\\+380 [0-9]{2} [0-9]{3} [0-9]{2} [0-9]{2}$");
        }
        setEnableMaskedChangeListener(true);
        setText("");
        // Place the cursor right after the last digit of the masked text
        String text = getText().toString();
        // Scans back from the end for the last digit. For "+7 123 4" the last digit is at index 7,
        // so the selection becomes 8; with no digit it becomes 0.
        int index = text.length() - 1;
        int selection;
        while (true) {
            if (index < 0) {
                selection = 0;
                break;
            }
            if (Character.isDigit(text.charAt(index))) {
                selection = index + 1;
                break;
            }
            index--;
        }
        setSelection(selection);
        // Removing before adding keeps the mask watcher registered once when the prefix is set
        // again.
        removeTextChangedListener(this.maskWatcher);
        addTextChangedListener(this.maskWatcher);
    }

    public String getPhone() {
        return getLocalePrefix() + getUnmaskedText().toString();
    }

    @Override
    public final void onSelectionChanged(int i, int i2) {
        super.onSelectionChanged(i, i2);
        // With prefix "+7" (length 2), a tap at 0 moves the selection start to 2 and its end to at
        // least 2; text shorter than the prefix is left alone.
        int length = getLocalePrefix().length();
        if (length() < length) {
            return;
        }
        if (i < length) {
            setSelection(length, Math.max(i2, length));
        }
    }

    public void setEnteredListener(PhoneEnteredListener listener) {
    }

    public void setPhone(String str) {
        // Drops as many leading characters as the prefix has, whatever they are, so "+79991234567"
        // becomes "9991234567"; shorter input is set unchanged.
        if (str.length() >= getLocalePrefix().length()) {
            str = str.substring(getLocalePrefix().length());
        }
        setText(str);
    }

    private String getLocalePrefix() {
        String prefix = this.prefix;
        // Until setPrefix runs, "+7" is used.
        if (prefix == null) {
            return "+7";
        }
        return prefix;
    }
}
