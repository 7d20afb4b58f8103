/*
 * Binds the fragment_effect layout to final typed fields. inflate parses the layout and passes its
 * root to bind. bind must find all three required children before it builds the binding, and the
 * first absent one ends the lookup with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EffectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout layoutFff;

  @NonNull
  public final SeekBar seekBar;

  public EffectBinding(@NonNull LinearLayout root, @NonNull ImageView btnClose,
      @NonNull LinearLayout layoutFff, @NonNull SeekBar seekBar) {
    this.root = root;
    this.btnClose = btnClose;
    this.layoutFff = layoutFff;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root; parent, when given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_effect, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_fff;
      LinearLayout layoutFff = ViewBindings.findChildViewById(rootView, id);
      if (layoutFff == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      return new EffectBinding((LinearLayout) rootView, btnClose, layoutFff, seekBar);
    }
    // Example: if layout_fff is missing, btn_close passes and id becomes R.id.layout_fff.
    // getResourceName then turns it into the full package:id/layout_fff name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
