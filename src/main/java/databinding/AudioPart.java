/*
 * Binds the dialog_giphy_download layout, holding its LinearLayout root and two text views named
 * tv_progress and tv_cancel. Both inflate overloads end in bind, which finds each child by id and
 * passes the results to the constructor. If either child is absent, bind throws instead of
 * returning a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

/** Binds dialog_giphy_download. */
public final class AudioPart implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvCancel;

  /**
   * Keeps the three views as given; bind calls this only after both lookups succeed.
   */
  public AudioPart(@NonNull LinearLayout rootView, @NonNull TextView tvProgress, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvProgress = tvProgress;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioPart inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioPart inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent and false gives the root layout params from parent while still
    // returning the root itself, which bind needs. Attaching happens in the next step, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_giphy_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioPart bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_progress is looked up first. If it is absent, the break leaves id at R.id.tv_progress,
      // so the message names it and tv_cancel is never searched.
      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new AudioPart((LinearLayout) rootView, tvProgress, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
