/*
 * Gives typed access to the icon, name text and AdjustSeekBar of one adjust row. bind looks them
 * up in the order image_view, tv_name, seekbar and stops at the first one missing. inflate builds
 * the row and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.adjust.AdjustSeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

/**
 * Holds the views of R.layout.adapter_adjust. bind either fills every field or throws.
 */
public final class AdapterAdjustBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AdjustSeekBar seekbar;

  /**
   * Public, so a caller can also build one from views it already has, without the lookups in bind.
   */
  public AdapterAdjustBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView nameText, @NonNull AdjustSeekBar seekbar) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nameText = nameText;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed on: the parent only gives the new root its layout parameters,
    // and addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAdjustBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID of the first view not found,
    // and the message names that resource.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AdjustSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      return new AdapterAdjustBinding((LinearLayout) rootView, imageView, nameText, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
