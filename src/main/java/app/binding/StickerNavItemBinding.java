package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Binding for adapter_sticker_nav: a FrameLayout root with an ImageView and an indicator view,
 * both required.
 */
public final class StickerNavItemBinding implements ViewBinding {
    @annotation.NonNull
    public final ImageView imageView;
    @annotation.NonNull
    public final View indicatorView;
    @annotation.NonNull
    public final FrameLayout rootLayout;

    public StickerNavItemBinding(@annotation.NonNull FrameLayout frameLayout, @annotation.NonNull ImageView imageView, @annotation.NonNull View view) {
        this.rootLayout = frameLayout;
        this.imageView = imageView;
        this.indicatorView = view;
    }

    @annotation.NonNull
    public static StickerNavItemBinding bind(@annotation.NonNull View view) {
        // image_view is looked up first, and missingId moves to indicator only after that lookup
        // succeeds. The message therefore names whichever view is missing first.
        int missingId = R.id.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view);
        if (imageView != null) {
            missingId = R.id.indicator;
            // indicator is bound as a plain View, so a view of any type carrying that id is
            // accepted.
            View findChildViewById = ViewBindings.findChildViewById(view, R.id.indicator);
            if (findChildViewById != null) {
                return new StickerNavItemBinding((FrameLayout) view, imageView, findChildViewById);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @annotation.NonNull
    public static StickerNavItemBinding inflate(@annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @annotation.NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    @annotation.NonNull
    public static StickerNavItemBinding inflate(@annotation.NonNull LayoutInflater layoutInflater, @annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached, so the binding wraps the item root and never the parent.
        View inflate = layoutInflater.inflate(R.layout.adapter_sticker_nav, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
