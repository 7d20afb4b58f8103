/*
 * Gives typed access to the image and selection views of one background item under a FrameLayout
 * root. It follows the same inflate-then-bind path as the other row bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

/**
 * Holds the views of R.layout.adapter_background. bind either fills every field or throws.
 */
public final class BackgroundItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed only as View, so nothing beyond View methods is available on it without a cast.
   */
  @NonNull
  public final View selectView;

  public BackgroundItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView, @NonNull View selectView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added to parent here, so
    // parent must then not be null.
    View root = inflater.inflate(R.layout.adapter_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks image_view, then view_select; id keeps the last ID tried, so the exception names the
    // first missing one.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.view_select;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the given root is a FrameLayout.
      return new BackgroundItemBinding((FrameLayout) rootView, imageView, selectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
