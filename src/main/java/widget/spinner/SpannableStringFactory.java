/*
 * Wraps item.toString() in a SpannableString with no spans, so a null item throws
 * NullPointerException.
 */
package widget.spinner;

import android.text.Spannable;
import android.text.SpannableString;

public class SpannableStringFactory implements SpannableConverter {
    @Override
    public Spannable toSpannable(Object item) {
        return new SpannableString(item.toString());
    }
}
