/*
 * Callback receiving the spinner, the chosen view, its position and its id.
 */
package widget.spinner;

import android.view.View;

import org.angmarch.views.NiceSpinner;

public interface OnSpinnerItemSelectedListener {
    void onItemSelected(final NiceSpinner parent, View view, int position, long id);
}
