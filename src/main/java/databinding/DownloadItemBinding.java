/*
 * Binds one download_item row: a LinearLayout holding a title, a progress text and a failure text,
 * plus three image buttons named add, del and restart. inflate builds the view tree and passes its
 * root to bind. bind resolves six children by id in a fixed order and builds the binding only when
 * all of them are found. Fields are final, so each binding stays tied to the row it was created
 * for.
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
 * Binding for download_item.
 */
public final class DownloadItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final ImageView btnRestart;

  /**
   * Assigns the seven views without checks; callers that skip bind must supply non-null views
   * themselves.
   */
  public DownloadItemBinding(@NonNull LinearLayout root, @NonNull TextView tvTitle, @NonNull TextView tvProgress, @NonNull TextView tvFailed, @NonNull ImageView btnAdd, @NonNull ImageView btnDel, @NonNull ImageView btnRestart) {
    this.root = root;
    this.tvTitle = tvTitle;
    this.tvProgress = tvProgress;
    this.tvFailed = tvFailed;
    this.btnAdd = btnAdd;
    this.btnDel = btnDel;
    this.btnRestart = btnRestart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params here, since false keeps the root detached; the root,
    // not parent, is what reaches bind.
    View root = inflater.inflate(R.layout.download_item, parent, false);
    // addView on parent means attachToParent true is valid only with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the block can report which view was
    // missing.
    int id;
    missingId: {
      // The first null ends the search. For example, if btn_del is absent, the title, the progress
      // and failed texts and btn_add are found first, id stays at R.id.btn_del, and only that view
      // is named in the exception.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }
      id = R.id.tv_failed;
      TextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }
      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }
      id = R.id.btn_del;
      ImageView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }
      id = R.id.btn_restart;
      ImageView btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DownloadItemBinding((LinearLayout) rootView, tvTitle, tvProgress, tvFailed, btnAdd, btnDel, btnRestart);
    }
    // Reached only through a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
