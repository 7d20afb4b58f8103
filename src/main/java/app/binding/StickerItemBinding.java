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
 * Binding for adapter_sticker: a FrameLayout root holding one required ImageView, image_view.
 */
public final class StickerItemBinding implements ViewBinding {
    @annotation.NonNull
    public final ImageView imageView;
    @annotation.NonNull
    public final FrameLayout rootLayout;

    public StickerItemBinding(@annotation.NonNull FrameLayout frameLayout, @annotation.NonNull ImageView imageView) {
        this.rootLayout = frameLayout;
        this.imageView = imageView;
    }

    @annotation.NonNull
    public static StickerItemBinding bind(@annotation.NonNull View view) {
        // This is a single lookup. A missing image_view throws NullPointerException with its
        // resource name, and a root that is not a FrameLayout throws ClassCastException.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view);
        if (imageView != null) {
            return new StickerItemBinding((FrameLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.image_view)));
    }

    @annotation.NonNull
    public static StickerItemBinding inflate(@annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @annotation.NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    @annotation.NonNull
    public static StickerItemBinding inflate(@annotation.NonNull LayoutInflater layoutInflater, @annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached, so the returned root is the item view itself. Adding it to
        // viewGroup happens only on request.
        View inflate = layoutInflater.inflate(R.layout.adapter_sticker, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
