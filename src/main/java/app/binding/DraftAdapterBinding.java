/*
 * Wraps the adapter_draft layout, a FrameLayout root with a RoundImageView, a second image, and a
 * name text view. inflate builds the tree and calls bind. bind finds the children by id and treats
 * the root itself as the container. It returns the filled binding or throws with the resource name
 * of the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.galvarix.widget.RoundImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DraftAdapterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvName;

  public DraftAdapterBinding(@NonNull FrameLayout rootView, @NonNull RoundImageView image,
      @NonNull ImageView imageMore, @NonNull FrameLayout container, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.image = image;
    this.imageMore = imageMore;
    this.container = container;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the app package's R class written out in full, while the plain R in
    // this file is the one imported from the picture library package.
    View root = inflater.inflate(
        video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R.layout.adapter_draft, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is read through the imported R, whereas image_more and tv_name below are read
      // through the app package's R.
      id = R.id.image;
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R.id.image_more;
      ImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      // container is not looked up; it is the root cast to FrameLayout, so container and rootView
      // are the same object, and no missing-id check covers it.
      FrameLayout container = (FrameLayout) rootView;

      id = video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Both the container cast above and this cast require the root to be a FrameLayout, or a
      // ClassCastException is thrown.
      return new DraftAdapterBinding((FrameLayout) rootView, image, imageMore, container, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
