/*
 * Colors every occurrence of each key in a text. The result is an empty SpannableString for null
 * text and an uncolored copy when keys is null.
 */
package app.shared.core.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class HighlightUtil {
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FF5722");

    /**
     * 每个关键字在文本中的每一处都着色
     */
    public static SpannableString highlight(String text, String[] keys) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (text == null || keys == null) {
            return spannable;
        }
        for (String key : keys) {
            // An empty key would match at every index and the loop would never advance.
            if (key == null || key.isEmpty()) {
                continue;
            }
            int index = text.indexOf(key);
            while (index >= 0) {
                // Each span needs a new object, since setting the same span object again moves it
                // instead of adding it.
                spannable.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search restarts after the end of the previous match, so matches never
                // overlap: key "aa" in "aaaa" is colored at 0 and 2, not at 1.
                index = text.indexOf(key, index + key.length());
            }
        }
        return spannable;
    }
}
