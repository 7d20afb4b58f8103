package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import g.o0_2;
import g.q0_2;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import z5.b_2;
import z5.c_2;

/**
 * Binding for fragment_fade_in_fade_out. seekBarIn and seekBarOut are separate required views.
 */
public final class FadeInOutBinding implements b_2 {
  @o0_2
  public final LinearLayout root;

  @o0_2
  public final ImageView btnClose;

  @o0_2
  public final SeekBar seekBarIn;

  @o0_2
  public final SeekBar seekBarOut;

  @o0_2
  public final TextView tvContent;

  public FadeInOutBinding(@o0_2 LinearLayout root, @o0_2 ImageView btnClose,
      @o0_2 SeekBar seekBarIn, @o0_2 SeekBar seekBarOut, @o0_2 TextView tvContent) {
    this.root = root;
    this.btnClose = btnClose;
    this.seekBarIn = seekBarIn;
    this.seekBarOut = seekBarOut;
    this.tvContent = tvContent;
  }

  @Override
  @o0_2
  public LinearLayout getRoot() {
    return root;
  }

  @o0_2
  public static FadeInOutBinding inflate(@o0_2 LayoutInflater inflater) {
    // Same as a null parent with no attaching. The root's layout attributes then have no container
    // to resolve against.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static FadeInOutBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is always the layout root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_fade_in_fade_out, parent, false);
    // A true flag requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static FadeInOutBinding bind(@o0_2 View rootView) {
    int id;
    // Lookups stop at the first null. With both seek bars absent, only seek_bar_in is named.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = c_2.a(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.seek_bar_in;
      SeekBar seekBarIn = c_2.a(rootView, id);
      if (seekBarIn == null) {
        break missingId;
      }

      id = R.id.seek_bar_out;
      SeekBar seekBarOut = c_2.a(rootView, id);
      if (seekBarOut == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = c_2.a(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new FadeInOutBinding((LinearLayout) rootView, btnClose, seekBarIn, seekBarOut,
          tvContent);
    }
    // The message carries the resource name, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
