/*
 * Binds one item_url row: a LinearLayout root with an image view, a text view named tv_icon, and a
 * name text. inflate creates the row and hands its root to bind. bind finds the three children in
 * order and builds the binding only when all are present. Otherwise it throws, naming the first id
 * not found.
 */
package databinding;

import android.widget.ImageView;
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
 * Binding for item_url.
 */
public final class ItemUrlBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the four views as passed, with no null checks of its own.
   */
  public ItemUrlBinding(@NonNull LinearLayout root, @NonNull ImageView ivIcon, @NonNull TextView tvIcon, @NonNull TextView tvName) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.tvIcon = tvIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Keeps the row detached while taking layout params from parent, which list containers need
    // for correct sizing; bind then receives the row root itself.
    View root = inflater.inflate(R.layout.item_url, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUrlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is iv_icon, tv_icon, tv_name. For example, if only tv_icon is absent, iv_icon is
      // found, id becomes R.id.tv_icon, the break skips tv_name, and the exception names tv_icon.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_icon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      // A root other than LinearLayout throws ClassCastException here.
      return new ItemUrlBinding((LinearLayout) rootView, ivIcon, tvIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
