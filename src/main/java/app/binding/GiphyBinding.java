package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import g.o0_2;
import g.q0_2;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import z5.b_2;
import z5.c_2;

/**
 * Binding for fragment_giphy, holding only the root and its list.
 */
public final class GiphyBinding implements b_2 {
  @o0_2
  public final LinearLayout root;

  @o0_2
  public final RecyclerView recyclerView;

  public GiphyBinding(@o0_2 LinearLayout root, @o0_2 RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @o0_2
  public LinearLayout getRoot() {
    return root;
  }

  @o0_2
  public static GiphyBinding inflate(@o0_2 LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static GiphyBinding inflate(@o0_2 LayoutInflater inflater, @q0_2 ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the layout root is returned. Attaching, if requested, needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_giphy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static GiphyBinding bind(@o0_2 View rootView) {
    int id;
    missingId: {
      // recycler_view is the only lookup, so it is the only id an error can name.
      id = R.id.recycler_view;
      RecyclerView recyclerView = c_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or the cast throws.
      return new GiphyBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
