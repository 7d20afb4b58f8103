/*
 * Turns an item into the Spannable text that the spinner adapters display.
 */
package widget.spinner;

import android.text.Spannable;

public interface SpannableConverter<T> {
    Spannable toSpannable(T item);
}
