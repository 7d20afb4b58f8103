/*
 * Binds a layout whose root is itself a RecyclerView with no child lookups. inflate builds the
 * list and passes it to bind, which wraps the root as both fields.
 */
package app.binding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;

public final class VideoButtonListBinding implements ViewBinding {
    /**
     * Holds the same object as rootView, because bind passes the root for both arguments.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView rootView;

    public VideoButtonListBinding(@NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.recyclerView = recyclerView2;
    }

    @NonNull
    public static VideoButtonListBinding bind(@NonNull View view) {
        // Only a null view is rejected here. A non-null view that is not a RecyclerView throws
        // ClassCastException on the next line.
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            // The one RecyclerView is stored twice, so recyclerView and getRoot() return the same
            // object.
            return new VideoButtonListBinding(recyclerView, recyclerView);
        }
        // The message names the parameter, unlike other bindings that name a missing child ID,
        // because no child is looked up.
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static VideoButtonListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VideoButtonListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout parameters; with attachToParent true, it must be
        // non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.layout_video_button, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
