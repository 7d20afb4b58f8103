package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galvarix.widget.RoundImageView;

import g.o0_2;
import g.q0_2;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import z5.b_2;
import z5.c_2;

/**
 * Binds adapter_color_bg, a FrameLayout root holding a RoundImageView and a selection View. Both
 * are required.
 */
public final class ColorBgAdapterBinding implements b_2 {
  @o0_2
  public final FrameLayout rootView;

  @o0_2
  public final RoundImageView imageBg;

  @o0_2
  public final View viewSelect;

  public ColorBgAdapterBinding(@o0_2 FrameLayout rootView, @o0_2 RoundImageView imageBg,
      @o0_2 View viewSelect) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.viewSelect = viewSelect;
  }

  @Override
  @o0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static ColorBgAdapterBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ColorBgAdapterBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a true attachToParent relies on parent being non-null.
    View root = inflater.inflate(R.layout.adapter_color_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ColorBgAdapterBinding bind(@o0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.image_bg;
      RoundImageView imageBg = c_2.a(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = c_2.a(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of another type throws ClassCastException only
      // after both ids were found.
      return new ColorBgAdapterBinding((FrameLayout) rootView, imageBg, viewSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
