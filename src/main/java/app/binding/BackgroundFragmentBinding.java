/*
 * Binds the background panel layout: five image buttons and two RecyclerViews under a LinearLayout
 * root. The inflate overloads create the layout and hand the view to bind. bind checks the seven
 * child IDs in a fixed order and either returns a filled holder or throws, naming the first ID it
 * could not find. Every field is final and non-null, so code using an instance needs no null
 * checks.
 */
package app.binding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BackgroundFragmentBinding implements ViewBinding {
    @NonNull
    public final ImageView blurButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView colorPickerButton;
    @NonNull
    public final ImageView imageButton;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView prohibitButton;
    /**
     * Filled from R.id.recycler_view. recyclerView2 below comes from R.id.recycler_view_2, so the
     * numeric suffix, not declaration order, tells the two lists apart.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView recyclerView2;

    /**
     * The arguments are positional: imageView through imageView5 map to blur, close, color picker,
     * image and prohibit, in the same order bind looks them up. Reordering parameters without
     * updating bind would silently swap buttons of the same type.
     */
    public BackgroundFragmentBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2) {
        this.rootLayout = linearLayout;
        this.blurButton = imageView;
        this.closeButton = imageView2;
        this.colorPickerButton = imageView3;
        this.imageButton = imageView4;
        this.prohibitButton = imageView5;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
    }

    @NonNull
    public static BackgroundFragmentBinding bind(@NonNull View view) {
        // Each lookup is guarded by the one before it, so at most seven searches happen. If
        // btn_color_picker is absent, only btn_blur, btn_close and btn_color_picker are searched,
        // and the error names btn_color_picker.
        int missingId = R.id.btn_blur;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_blur);
        if (imageView != null) {
            missingId = R.id.btn_close;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_close);
            if (imageView2 != null) {
                missingId = R.id.btn_color_picker;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_color_picker);
                if (imageView3 != null) {
                    missingId = R.id.btn_image;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_image);
                    if (imageView4 != null) {
                        missingId = R.id.btn_prohibit;
                        // Each found view is cast to its expected type, so an ID that exists but
                        // sits on a different widget type fails with ClassCastException, not the
                        // missing-view message.
                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_prohibit);
                        if (imageView5 != null) {
                            missingId = R.id.recycler_view;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                            if (recyclerView != null) {
                                missingId = R.id.recycler_view_2;
                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view_2);
                                if (recyclerView2 != null) {
                                    // The root is cast to LinearLayout, so the layout's top
                                    // element must be one.
                                    return new BackgroundFragmentBinding((LinearLayout) view, imageView, imageView2, imageView3, imageView4, imageView5, recyclerView, recyclerView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message; the ID
        // must exist in the view's resources for this to succeed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static BackgroundFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static BackgroundFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is never done by the inflater; when requested, addView attaches the root
        // afterwards, and a null parent then throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.fragment_bg, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
