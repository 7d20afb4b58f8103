// Stands in for nice-spinner's NiceSpinnerBaseAdapter (org.angmarch.views, JitPack only), under the
// name the project's widget/spinner adapters extend: rows of the drop-down, e = the selected index.
package org.angmarch.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import widget.spinner.Alignment;
import widget.spinner.SpannableConverter;

/**
 * Builds each drop-down row as a plain TextView with fixed 12dp padding and the given colour,
 * background and alignment, instead of inflating a row layout as the library adapter does; the
 * Context argument is not kept.
 */
public abstract class a_2<T> extends BaseAdapter {
    protected int e;
    private final int textColor;
    private final int backgroundSelector;
    private final SpannableConverter converter;
    private final Alignment alignment;

    public a_2(Context context, int textColor, int backgroundSelector, SpannableConverter converter, Alignment alignment) {
        this.textColor = textColor;
        this.backgroundSelector = backgroundSelector;
        this.converter = converter;
        this.alignment = alignment;
    }

    /** The item at this position of the whole data set (getItem skips the selected one). */
    public abstract T a(int position);

    @Override
    public abstract T getItem(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        if (backgroundSelector != 0) textView.setBackgroundResource(backgroundSelector);
        textView.setTextColor(textColor);
        textView.setTextAlignment(alignment == Alignment.START ? View.TEXT_ALIGNMENT_VIEW_START
                : alignment == Alignment.END ? View.TEXT_ALIGNMENT_VIEW_END : View.TEXT_ALIGNMENT_CENTER);
        textView.setText(converter.toSpannable(getItem(position)));
        return textView;
    }

    public int getSelectedIndex() {
        return e;
    }

    void setSelectedIndex(int index) {
        e = index;
    }
}
