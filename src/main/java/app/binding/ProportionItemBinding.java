/*
 * Binds one proportion list item, a ConstraintLayout root with a single name label. inflate builds
 * the item and passes it to bind, which returns the holder or throws if tv_name is absent.
 */
package app.binding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProportionItemBinding implements ViewBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ProportionItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.rootLayout = constraintLayout;
        this.nameText = textView;
    }

    @NonNull
    public static ProportionItemBinding bind(@NonNull View view) {
        // The single lookup is cast to TextView, so tv_name must sit on a TextView or subclass.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
        if (textView != null) {
            // The root is cast to ConstraintLayout, so the item layout's top element must be one.
            return new ProportionItemBinding((ConstraintLayout) view, textView);
        }
        // With only one required child, the error always names R.id.tv_name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_name)));
    }

    @NonNull
    public static ProportionItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ProportionItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only gives layout parameters. With attachToParent true, addView attaches the
        // item and the parent must be non-null.
        View inflate = layoutInflater.inflate(R.layout.adapter_proportion, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
