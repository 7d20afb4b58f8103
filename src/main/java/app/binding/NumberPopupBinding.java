/*
 * Binds the number popup layout, a LinearLayout root holding one number label. inflate creates the
 * layout and passes it to bind, which finds the label or throws naming tv_number.
 */
package app.binding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NumberPopupBinding implements ViewBinding {
    @NonNull
    public final TextView numberText;
    @NonNull
    public final LinearLayout rootLayout;

    public NumberPopupBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootLayout = linearLayout;
        this.numberText = textView;
    }

    @NonNull
    public static NumberPopupBinding bind(@NonNull View view) {
        // Only one child is required, so no missingId tracking is needed; the error message uses
        // R.id.tv_number directly.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_number);
        if (textView != null) {
            // Casts the root to LinearLayout, so the layout's top element must be one.
            return new NumberPopupBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_number)));
    }

    @NonNull
    public static NumberPopupBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static NumberPopupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout parameters; attaching needs a non-null parent when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.popu_window_number, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
