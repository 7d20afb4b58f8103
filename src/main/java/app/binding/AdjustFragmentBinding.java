package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import g.o0_2;
import g.q0_2;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import z5.b_2;
import z5.c_2;

/**
 * Binds fragment_adjust, a LinearLayout root with a close ImageView, a reset TextView and an inner
 * LinearLayout. All are required.
 */
public final class AdjustFragmentBinding implements b_2 {
  @o0_2
  public final LinearLayout rootView;

  @o0_2
  public final ImageView btnClose;

  @o0_2
  public final TextView btnReset;

  @o0_2
  public final LinearLayout layoutLinear;

  public AdjustFragmentBinding(@o0_2 LinearLayout rootView, @o0_2 ImageView btnClose,
      @o0_2 TextView btnReset, @o0_2 LinearLayout layoutLinear) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReset = btnReset;
    this.layoutLinear = layoutLinear;
  }

  @Override
  @o0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static AdjustFragmentBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static AdjustFragmentBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static AdjustFragmentBinding bind(@o0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The three ids are checked in field order, and the exception names the first one that yields
    // null.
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

      id = R.id.layout_linear;
      LinearLayout layoutLinear = c_2.a(rootView, id);
      if (layoutLinear == null) {
        break missingId;
      }

      return new AdjustFragmentBinding((LinearLayout) rootView, btnClose, btnReset, layoutLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
