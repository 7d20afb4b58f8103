package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import g.o0_2;
import g.q0_2;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import z5.b_2;
import z5.c_2;

/**
 * Binding for fragment_effect. The root plus three child views are all required.
 */
public final class EffectBinding implements b_2 {
  @o0_2
  public final LinearLayout root;

  @o0_2
  public final ImageView btnClose;

  @o0_2
  public final LinearLayout layoutFff;

  @o0_2
  public final SeekBar seekBar;

  public EffectBinding(@o0_2 LinearLayout root, @o0_2 ImageView btnClose,
      @o0_2 LinearLayout layoutFff, @o0_2 SeekBar seekBar) {
    this.root = root;
    this.btnClose = btnClose;
    this.layoutFff = layoutFff;
    this.seekBar = seekBar;
  }

  @Override
  @o0_2
  public LinearLayout getRoot() {
    return root;
  }

  @o0_2
  public static EffectBinding inflate(@o0_2 LayoutInflater inflater) {
    // Same as passing a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static EffectBinding inflate(@o0_2 LayoutInflater inflater, @q0_2 ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_effect, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static EffectBinding bind(@o0_2 View rootView) {
    int id;
    // A missing view is reported by name. With btn_close and seek_bar both absent, only btn_close
    // is named.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = c_2.a(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_fff;
      LinearLayout layoutFff = c_2.a(rootView, id);
      if (layoutFff == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = c_2.a(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast requires fragment_effect's root to be a LinearLayout.
      return new EffectBinding((LinearLayout) rootView, btnClose, layoutFff, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
