package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import g.o0_2;
import g.q0_2;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import z5.b_2;
import z5.c_2;

/**
 * Binds fragment_add, a ConstraintLayout root with a close button and a RecyclerView. Both must
 * exist.
 */
public final class AddFragmentBinding implements b_2 {
  @o0_2
  public final ConstraintLayout rootView;

  @o0_2
  public final ImageView btnClose;

  @o0_2
  public final RecyclerView recyclerView;

  public AddFragmentBinding(@o0_2 ConstraintLayout rootView, @o0_2 ImageView btnClose,
      @o0_2 RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static AddFragmentBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static AddFragmentBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. addView below is the only attach, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static AddFragmentBinding bind(@o0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = c_2.a(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = c_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast is reached only once both views are found, so a wrong root type shows up as
      // ClassCastException, not as a missing id.
      return new AddFragmentBinding((ConstraintLayout) rootView, btnClose, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
