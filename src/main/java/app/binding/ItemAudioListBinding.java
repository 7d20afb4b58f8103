/*
 * Binds the item_audio_list layout: a LinearLayout root holding an add ImageView plus duration and
 * title TextViews. Either inflate overload produces the root and passes it to bind. bind fetches
 * the three children by id and returns them in one binding, or throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

public final class ItemAudioListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView titleText;

  public ItemAudioListBinding(@NonNull LinearLayout rootView, @NonNull ImageView addButton,
      @NonNull TextView durationText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.durationText = durationText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout params are not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but not attached to. addView below does that only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids differ from the field names: btn_add feeds addButton, tv_duration feeds
      // durationText, and tv_title feeds titleText.
      id = R.id.btn_add;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All three lookups succeeded; the root is cast to LinearLayout.
      return new ItemAudioListBinding((LinearLayout) rootView, addButton, durationText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
