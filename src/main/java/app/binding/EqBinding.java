/*
 * Binds the fragment_eq layout to final typed fields. Both inflate overloads route through bind,
 * which looks up five required children in the same order as the fields and builds the binding
 * only when every lookup succeeds. The first missing child stops the search and is reported by its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bitvale.switcher.SwitcherX;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EqBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final LinearLayout layoutLinear;

  @NonNull
  public final SwitcherX switcherEq;

  @NonNull
  public final View vCover;

  public EqBinding(@NonNull LinearLayout root, @NonNull ImageView btnClose,
      @NonNull TextView btnReset, @NonNull LinearLayout layoutLinear,
      @NonNull SwitcherX switcherEq, @NonNull View vCover) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnReset = btnReset;
    this.layoutLinear = layoutLinear;
    this.switcherEq = switcherEq;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EqBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is created without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root; the optional attach step below
    // then adds it to parent.
    View root = inflater.inflate(R.layout.fragment_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on any break it names exactly the view that was not
    // found.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.layout_linear;
      LinearLayout layoutLinear = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinear == null) {
        break missingId;
      }

      id = R.id.switcher_eq;
      SwitcherX switcherEq = ViewBindings.findChildViewById(rootView, id);
      if (switcherEq == null) {
        break missingId;
      }

      id = R.id.v_cover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type would throw ClassCastException.
      return new EqBinding((LinearLayout) rootView, btnClose, btnReset, layoutLinear, switcherEq,
          vCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
