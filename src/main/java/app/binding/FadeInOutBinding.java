/*
 * Binds the fragment_fade_in_fade_out layout to final typed fields. inflate parses the layout,
 * optionally adds it to a parent, and hands the root to bind. bind requires four children and
 * constructs the binding only after all are found; otherwise it throws, naming the first absent
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FadeInOutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final SeekBar seekBarIn;

  @NonNull
  public final SeekBar seekBarOut;

  @NonNull
  public final TextView tvContent;

  public FadeInOutBinding(@NonNull LinearLayout root, @NonNull ImageView btnClose,
      @NonNull SeekBar seekBarIn, @NonNull SeekBar seekBarOut, @NonNull TextView tvContent) {
    this.root = root;
    this.btnClose = btnClose;
    this.seekBarIn = seekBarIn;
    this.seekBarOut = seekBarOut;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FadeInOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller adds the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FadeInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fade_in_fade_out, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FadeInOutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared error exit: breaking out skips construction and falls
    // through to the throw.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.seek_bar_in;
      SeekBar seekBarIn = ViewBindings.findChildViewById(rootView, id);
      if (seekBarIn == null) {
        break missingId;
      }

      id = R.id.seek_bar_out;
      SeekBar seekBarOut = ViewBindings.findChildViewById(rootView, id);
      if (seekBarOut == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new FadeInOutBinding((LinearLayout) rootView, btnClose, seekBarIn, seekBarOut,
          tvContent);
    }
    // Example: with seek_bar_out absent, btn_close and seek_bar_in pass, id is R.id.seek_bar_out,
    // and tv_content is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
