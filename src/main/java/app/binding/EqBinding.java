package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bitvale.switcher.SwitcherX;

import g.o0_2;
import g.q0_2;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import z5.b_2;
import z5.c_2;

/**
 * Binding for fragment_eq. It shares btnClose, btnReset and vCover ids with the echo layout, but
 * binds its own instances.
 */
public final class EqBinding implements b_2 {
  @o0_2
  public final LinearLayout root;

  @o0_2
  public final ImageView btnClose;

  @o0_2
  public final TextView btnReset;

  @o0_2
  public final LinearLayout layoutLinear;

  @o0_2
  public final SwitcherX switcherEq;

  @o0_2
  public final View vCover;

  public EqBinding(@o0_2 LinearLayout root, @o0_2 ImageView btnClose,
      @o0_2 TextView btnReset, @o0_2 LinearLayout layoutLinear,
      @o0_2 SwitcherX switcherEq, @o0_2 View vCover) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnReset = btnReset;
    this.layoutLinear = layoutLinear;
    this.switcherEq = switcherEq;
    this.vCover = vCover;
  }

  @Override
  @o0_2
  public LinearLayout getRoot() {
    return root;
  }

  @o0_2
  public static EqBinding inflate(@o0_2 LayoutInflater inflater) {
    // No parent is given, so the result is detached and its root layout attributes go unresolved.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static EqBinding inflate(@o0_2 LayoutInflater inflater, @q0_2 ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_eq, parent, false);
    // attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static EqBinding bind(@o0_2 View rootView) {
    int id;
    // Each null lookup breaks out with id still set to that view's id. The first missing view in
    // field order is the one reported.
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

      id = R.id.switcher_eq;
      SwitcherX switcherEq = c_2.a(rootView, id);
      if (switcherEq == null) {
        break missingId;
      }

      id = R.id.v_cover;
      View vCover = c_2.a(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or the cast throws.
      return new EqBinding((LinearLayout) rootView, btnClose, btnReset, layoutLinear, switcherEq,
          vCover);
    }
    // getResourceName gives the package:type/name form of the id for the message. It throws if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
