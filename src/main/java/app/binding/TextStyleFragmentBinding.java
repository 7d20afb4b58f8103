package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;

import g.o0_2;
import g.q0_2;
import z5.b_2;
import z5.c_2;

/**
 * Binds fragment_text_style, a LinearLayout root with a FragmentContainerView and a RecyclerView.
 */
public final class TextStyleFragmentBinding implements b_2 {
  @o0_2
  public final LinearLayout rootView;

  @o0_2
  public final FragmentContainerView fragmentContainer;

  @o0_2
  public final RecyclerView recyclerView;

  public TextStyleFragmentBinding(@o0_2 LinearLayout rootView,
      @o0_2 FragmentContainerView fragmentContainer, @o0_2 RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @o0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static TextStyleFragmentBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static TextStyleFragmentBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // The layout is named through the app package's R, because the R imported in this file is the
    // picture library's.
    View root = inflater.inflate(
        video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R.layout.fragment_text_style, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static TextStyleFragmentBinding bind(@o0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This id comes from the imported library R, while recycler_view below comes from the app's
      // R. Changing the import changes which id is looked up.
      id = R.id.fragment_container_view_tag;
      FragmentContainerView fragmentContainer = c_2.a(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R.id.recycler_view;
      RecyclerView recyclerView = c_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new TextStyleFragmentBinding((LinearLayout) rootView, fragmentContainer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
