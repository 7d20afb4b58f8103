package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import viewbinding.ViewBinding;

/**
 * The layout's root is the RecyclerView itself, so recyclerView and rootView always refer to the
 * same object.
 */
public final class VideoButtonListBinding implements ViewBinding {
    @annotation.NonNull
    public final RecyclerView recyclerView;
    @annotation.NonNull
    public final RecyclerView rootView;

    public VideoButtonListBinding(@annotation.NonNull RecyclerView recyclerView, @annotation.NonNull RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.recyclerView = recyclerView2;
    }

    @annotation.NonNull
    public static VideoButtonListBinding bind(@annotation.NonNull View view) {
        // A null view is rejected with a NullPointerException naming rootView. A root that is not
        // a RecyclerView throws ClassCastException on the cast.
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new VideoButtonListBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }

    @annotation.NonNull
    public static VideoButtonListBinding inflate(@annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @annotation.NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @annotation.NonNull
    public static VideoButtonListBinding inflate(@annotation.NonNull LayoutInflater layoutInflater, @annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.layout_video_button, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
