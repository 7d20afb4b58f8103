/*
 * Spinner adapter over a List that hides one entry at index e. getCount reports one fewer than the
 * list size, getItem skips index e, and a(position) reads the list directly.
 */
package widget.spinner;

import android.content.Context;

import java.util.List;

public class ListSpinnerAdapter<T> extends org.angmarch.views.a_2 {
    public final List<T> items;

    public ListSpinnerAdapter(
            Context context,
            List<T> items,
            int resource,
            int dropdownResource,
            SpannableConverter converter,
            Alignment alignment
    ) {
        super(context, resource, dropdownResource, converter, alignment);
        this.items = items;
    }

    @Override
    public T a(final int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size() - 1;
    }

    /**
     * Indices at or past e shift up by one. With items [A,B,C] and e=1, getItem(0) gives A and
     * getItem(1) gives C.
     */
    @Override
    public T getItem(int i) {
        if (i >= e) {
            return items.get(i + 1);
        } else {
            return items.get(i);
        }
    }
}
