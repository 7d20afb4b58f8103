package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import g.o0_2;
import g.q0_2;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import z5.b_2;
import z5.c_2;

/**
 * Binding for fragment_filter. The root plus btnClose, recyclerView and seekBar are all required.
 */
public final class FilterBinding implements b_2 {
  @o0_2
  public final LinearLayout root;

  @o0_2
  public final ImageView btnClose;

  @o0_2
  public final RecyclerView recyclerView;

  @o0_2
  public final SeekBar seekBar;

  public FilterBinding(@o0_2 LinearLayout root, @o0_2 ImageView btnClose,
      @o0_2 RecyclerView recyclerView, @o0_2 SeekBar seekBar) {
    this.root = root;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
  }

  @Override
  @o0_2
  public LinearLayout getRoot() {
    return root;
  }

  @o0_2
  public static FilterBinding inflate(@o0_2 LayoutInflater inflater) {
    // Same as passing a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static FilterBinding inflate(@o0_2 LayoutInflater inflater, @q0_2 ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the inflated layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    // attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static FilterBinding bind(@o0_2 View rootView) {
    int id;
    // id tracks the view being looked up. After a break it names the first view missing in field
    // order.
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

      id = R.id.seek_bar;
      SeekBar seekBar = c_2.a(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or the cast throws.
      return new FilterBinding((LinearLayout) rootView, btnClose, recyclerView, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
