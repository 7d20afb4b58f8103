/*
 * Binds the dialog_text layout: a LinearLayout root holding a content text view and a close
 * control. The inflate overloads create the tree and call bind, which looks up both children by id
 * in order. bind builds the binding only when both are found, and otherwise throws with the
 * missing view's name.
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

/** Binds dialog_text. */
public final class TextDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as TextView, so the view with id btn_close in this layout must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView btnClose;

  /**
   * Assigns the three views without checks; bind verifies both children before calling this.
   */
  public TextDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView btnClose) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only provides layout params here, and the root is what bind receives.
    View root = inflater.inflate(R.layout.dialog_text, parent, false);
    // True needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tv_content is absent, id stays at its id and btn_close is never looked up.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new TextDialogBinding((LinearLayout) rootView, tvContent, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
