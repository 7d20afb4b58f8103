/*
 * Binds one sticker navigation item: an ImageView and an indicator view under a FrameLayout root.
 * inflate builds the item and passes it to bind, which checks image_view and then indicator,
 * returning the holder only when both exist. Otherwise it throws, naming the first missing ID.
 */
package app.binding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StickerNavItemBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView;
    /**
     * Kept as a plain View with no cast, so the indicator may be any widget type.
     */
    @NonNull
    public final View indicatorView;
    @NonNull
    public final FrameLayout rootLayout;

    public StickerNavItemBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull View view) {
        this.rootLayout = frameLayout;
        this.imageView = imageView;
        this.indicatorView = view;
    }

    @NonNull
    public static StickerNavItemBinding bind(@NonNull View view) {
        // missingId follows the search: it names image_view when the image is absent and indicator
        // when only the indicator is absent. The indicator is searched only after the image is
        // found.
        int missingId = R.id.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view);
        if (imageView != null) {
            missingId = R.id.indicator;
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.indicator);
            if (findChildViewById != null) {
                // The root is cast to FrameLayout, so the item's top element must be one.
                return new StickerNavItemBinding((FrameLayout) view, imageView, findChildViewById);
            }
        }
        // getResourceName turns whichever ID was last assigned into a full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static StickerNavItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static StickerNavItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching; when attachToParent is true, addView attaches the item and
        // needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.adapter_sticker_nav, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
