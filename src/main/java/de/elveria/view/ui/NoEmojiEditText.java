/*
 * Text field that rejects any inserted text containing surrogate or other-symbol characters, which
 * covers most emoji. All three constructors install the same single filter.
 */
package de.elveria.view.ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class NoEmojiEditText extends AppCompatEditText {

    public NoEmojiEditText(Context context) {
        super(context);
        init();
    }

    public NoEmojiEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public NoEmojiEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        EmojiExcludeFilter emojiFilter = new EmojiExcludeFilter();

        // setFilters replaces the whole filter array, so any filters already on the view are
        // dropped.
        setFilters(new InputFilter[]{emojiFilter});
    }

    private class EmojiExcludeFilter implements InputFilter {


        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // One matching character discards the whole inserted chunk, e.g. pasting "hi" followed
            // by an emoji inserts nothing; returning null keeps the input as typed.
            for(int i = start; i < end; i++) {

                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }

    }

}
