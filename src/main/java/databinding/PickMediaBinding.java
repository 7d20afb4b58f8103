/*
 * Binds the pick_media layout, a LinearLayout root with three text views: tv_img, tv_video and
 * tv_gif. inflate creates the tree and calls bind. bind resolves the three children in that order
 * and builds the binding once all are found. A missing child stops the lookups and causes an
 * exception naming that id.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

/**
 * Binding for pick_media.
 */
public final class PickMediaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvImg;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvGif;

  /**
   * Stores the four views unchanged; bind guarantees none of them is null.
   */
  public PickMediaBinding(@NonNull LinearLayout root, @NonNull TextView tvImg, @NonNull TextView tvVideo, @NonNull TextView tvGif) {
    this.root = root;
    this.tvImg = tvImg;
    this.tvVideo = tvVideo;
    this.tvGif = tvGif;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PickMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Kept detached while taking parent's layout params, so the root, not parent, is passed to
    // bind.
    View root = inflater.inflate(R.layout.pick_media, parent, false);
    // addView is called on parent, so true here needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched as image, video, then gif. If tv_video alone is absent, tv_img is found, id
      // becomes R.id.tv_video, tv_gif is skipped, and the message names tv_video.
      id = R.id.tv_img;
      TextView tvImg = ViewBindings.findChildViewById(rootView, id);
      if (tvImg == null) {
        break missingId;
      }
      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }
      id = R.id.tv_gif;
      TextView tvGif = ViewBindings.findChildViewById(rootView, id);
      if (tvGif == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws.
      return new PickMediaBinding((LinearLayout) rootView, tvImg, tvVideo, tvGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
