// Stands in for nice-spinner's NiceSpinner (org.angmarch.views, JitPack only), built on the
// project's widget/spinner adapters: shows the selected item, a tap opens the other items.
package org.angmarch.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import widget.spinner.Alignment;
import widget.spinner.ListSpinnerAdapter;
import widget.spinner.OnSpinnerItemSelectedListener;
import widget.spinner.SpannableStringFactory;

public class NiceSpinner extends AppCompatTextView {
    private a_2<?> adapter;
    private int selectedIndex;
    private OnSpinnerItemSelectedListener onSpinnerItemSelectedListener;
    private final ListPopupWindow popup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            // The list leaves out the selected item, so later positions are one further on.
            if (position >= selectedIndex && position < adapter.getCount()) position++;
            setSelectedIndex(position);
            popup.dismiss();
            if (onSpinnerItemSelectedListener != null) {
                onSpinnerItemSelectedListener.onItemSelected(this, view, position, id);
            }
        });
        setOnClickListener(v -> {
            if (adapter != null && adapter.getCount() > 0) popup.show();
        });
    }

    public <T> void attachDataSource(List<T> list) {
        // Text is always black and centred here, no styled attribute in attrs is read and no arrow
        // is drawn, unlike the library, where XML attributes such as textTint set these.
        adapter = new ListSpinnerAdapter<>(getContext(), list, Color.BLACK, 0, new SpannableStringFactory(), Alignment.CENTER);
        popup.setAdapter(adapter);
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
        if (adapter == null) return;
        adapter.setSelectedIndex(position);
        Object item = getSelectedItem();
        setText(item == null ? "" : item.toString());
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public Object getSelectedItem() {
        return adapter == null || adapter.getCount() < 0 ? null : adapter.a(selectedIndex);
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        onSpinnerItemSelectedListener = listener;
    }
}
