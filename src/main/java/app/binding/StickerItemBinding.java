/*
 * Binds one sticker item, a FrameLayout root holding one ImageView. inflate builds the item and
 * hands it to bind, which returns the holder or throws when image_view is missing.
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

public final class StickerItemBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FrameLayout rootLayout;

    public StickerItemBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView) {
        this.rootLayout = frameLayout;
        // The image field shares its name with the parameter, so the this qualifier is what
        // assigns the field.
        this.imageView = imageView;
    }

    @NonNull
    public static StickerItemBinding bind(@NonNull View view) {
        // The only required child. A null result leads straight to the exception naming
        // R.id.image_view.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view);
        if (imageView != null) {
            // The root is cast to FrameLayout, so the item layout's top element must be one.
            return new StickerItemBinding((FrameLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.image_view)));
    }

    @NonNull
    public static StickerItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static StickerItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attachment is done by the addView below, not by the inflater; a null parent with
        // attachToParent true throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.adapter_sticker, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
