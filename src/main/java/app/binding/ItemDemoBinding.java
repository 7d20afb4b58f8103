/*
 * Binds the item_demo layout: a LinearLayout root containing an STextView for content and a plain
 * TextView for the title. Both inflate overloads end in bind, which resolves tv_content then
 * tv_title and returns a binding only when both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lltvcn.freefont.core.view.STextView;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

public final class ItemDemoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final STextView contentText;

  @NonNull
  public final TextView titleText;

  public ItemDemoBinding(@NonNull LinearLayout rootView, @NonNull STextView contentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach fixed at false leaves attaching to the explicit addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentText is typed as an STextView, so a view under tv_content of another class would
      // fail this generic assignment with ClassCastException.
      id = R.id.tv_content;
      STextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemDemoBinding((LinearLayout) rootView, contentText, titleText);
    }
    // If tv_content is missing, tv_title is never checked, so the message names tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
