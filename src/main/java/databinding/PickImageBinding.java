/*
 * Binds the pick_image layout, a LinearLayout root with one text view, tv_img. The inflate
 * overloads create the view tree and pass its root to bind. bind finds that child and returns the
 * binding, or throws an exception naming tv_img.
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
 * Binding for pick_image.
 */
public final class PickImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvImg;

  /**
   * Holds the root and text view as given; bind checks the text view before calling this.
   */
  public PickImageBinding(@NonNull LinearLayout root, @NonNull TextView tvImg) {
    this.root = root;
    this.tvImg = tvImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PickImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params because attachment is false, so the root itself
    // reaches bind.
    View root = inflater.inflate(R.layout.pick_image, parent, false);
    // Attaching requires parent to be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, a failure always reports R.id.tv_img.
      id = R.id.tv_img;
      TextView tvImg = ViewBindings.findChildViewById(rootView, id);
      if (tvImg == null) {
        break missingId;
      }
      // A root that is not a LinearLayout makes this cast throw.
      return new PickImageBinding((LinearLayout) rootView, tvImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
