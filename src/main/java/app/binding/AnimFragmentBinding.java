package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.widgets.AnimationSeekbarView;

import g.o0_2;
import g.q0_2;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import z5.b_2;
import z5.c_2;

/**
 * Binds fragment_anim, a FrameLayout root with a close button, two RecyclerViews and an
 * AnimationSeekbarView. All are required.
 */
public final class AnimFragmentBinding implements b_2 {
  @o0_2
  public final FrameLayout rootView;

  @o0_2
  public final ImageView btnClose;

  @o0_2
  public final RecyclerView recyclerViewAnimation;

  @o0_2
  public final RecyclerView recyclerView;

  @o0_2
  public final AnimationSeekbarView seekbarView;

  public AnimFragmentBinding(@o0_2 FrameLayout rootView, @o0_2 ImageView btnClose,
      @o0_2 RecyclerView recyclerViewAnimation, @o0_2 RecyclerView recyclerView,
      @o0_2 AnimationSeekbarView seekbarView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recyclerViewAnimation = recyclerViewAnimation;
    this.recyclerView = recyclerView;
    this.seekbarView = seekbarView;
  }

  @Override
  @o0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static AnimFragmentBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static AnimFragmentBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView below is the only attach.
    View root = inflater.inflate(R.layout.fragment_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static AnimFragmentBinding bind(@o0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Four lookups run in field order. The first null stops the rest, and its id is the one
    // reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = c_2.a(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.recycler_view_animation;
      RecyclerView recyclerViewAnimation = c_2.a(rootView, id);
      if (recyclerViewAnimation == null) {
        break missingId;
      }

      // The recyclerView field is bound from R.id.recyclerview, without an underscore, while
      // recycler_view_animation is the other list. Renaming either id in the layout breaks binding
      // here.
      id = R.id.recyclerview;
      RecyclerView recyclerView = c_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seekbar_view;
      AnimationSeekbarView seekbarView = c_2.a(rootView, id);
      if (seekbarView == null) {
        break missingId;
      }

      return new AnimFragmentBinding((FrameLayout) rootView, btnClose, recyclerViewAnimation,
          recyclerView, seekbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
