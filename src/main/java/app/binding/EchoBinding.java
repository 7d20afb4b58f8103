package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bitvale.switcher.SwitcherX;

import g.o0_2;
import g.q0_2;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import z5.b_2;
import z5.c_2;

/**
 * Holds the views of fragment_echo. Every field is set once in the constructor, and none is null
 * when the binding is built through bind.
 */
public final class EchoBinding implements b_2 {
  @o0_2
  public final LinearLayout root;

  @o0_2
  public final ImageView btnClose;

  @o0_2
  public final TextView btnReset;

  @o0_2
  public final SeekBar seekBarDecay;

  @o0_2
  public final SeekBar seekBarDelayed;

  @o0_2
  public final SeekBar seekBarFilter;

  @o0_2
  public final SwitcherX switcher;

  @o0_2
  public final View vCover;

  public EchoBinding(@o0_2 LinearLayout root, @o0_2 ImageView btnClose,
      @o0_2 TextView btnReset, @o0_2 SeekBar seekBarDecay, @o0_2 SeekBar seekBarDelayed,
      @o0_2 SeekBar seekBarFilter, @o0_2 SwitcherX switcher, @o0_2 View vCover) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnReset = btnReset;
    this.seekBarDecay = seekBarDecay;
    this.seekBarDelayed = seekBarDelayed;
    this.seekBarFilter = seekBarFilter;
    this.switcher = switcher;
    this.vCover = vCover;
  }

  @Override
  @o0_2
  public LinearLayout getRoot() {
    return root;
  }

  @o0_2
  public static EchoBinding inflate(@o0_2 LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static EchoBinding inflate(@o0_2 LayoutInflater inflater, @q0_2 ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the layout's own root is returned and handed to bind.
    // Attaching happens below instead.
    View root = inflater.inflate(R.layout.fragment_echo, parent, false);
    // attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static EchoBinding bind(@o0_2 View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id still holds that view's id, so the
    // message names only the first missing view.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = c_2.a(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = c_2.a(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.seek_bar_decay;
      SeekBar seekBarDecay = c_2.a(rootView, id);
      if (seekBarDecay == null) {
        break missingId;
      }

      id = R.id.seek_bar_delayed;
      SeekBar seekBarDelayed = c_2.a(rootView, id);
      if (seekBarDelayed == null) {
        break missingId;
      }

      id = R.id.seek_bar_filter;
      SeekBar seekBarFilter = c_2.a(rootView, id);
      if (seekBarFilter == null) {
        break missingId;
      }

      id = R.id.switcher_;
      SwitcherX switcher = c_2.a(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.v_cover;
      View vCover = c_2.a(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new EchoBinding((LinearLayout) rootView, btnClose, btnReset, seekBarDecay,
          seekBarDelayed, seekBarFilter, switcher, vCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
