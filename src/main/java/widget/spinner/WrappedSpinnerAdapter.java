/*
 * Spinner adapter that wraps a ListAdapter and hides its entry at index e. getCount returns the
 * wrapped count minus one, and a(position) reads the wrapped adapter directly.
 */
package widget.spinner;

import android.content.Context;
import android.widget.ListAdapter;

public class WrappedSpinnerAdapter extends org.angmarch.views.a_2 {
    public final ListAdapter adapter;

    public WrappedSpinnerAdapter(
            Context context,
            ListAdapter adapter,
            int resource,
            int dropdownResource,
            SpannableConverter converter,
            Alignment alignment
    ) {
        super(context, resource, dropdownResource, converter, alignment);
        this.adapter = adapter;
    }

    @Override
    public Object a(final int position) {
        return adapter.getItem(position);
    }

    @Override
    public int getCount() {
        return adapter.getCount() - 1;
    }

    @Override
    public Object getItem(int i) {
        // Positions at or past e read the next wrapped item. With 4 wrapped items and e=2,
        // position 2 gives wrapped item 3.
        return i >= e ? adapter.getItem(i + 1) : adapter.getItem(i);
    }
}
