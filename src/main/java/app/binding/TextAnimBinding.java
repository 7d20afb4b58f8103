package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lltvcn.freefont.core.view.STextView;

import g.o0_2;
import g.q0_2;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import z5.b_2;
import z5.c_2;

/**
 * Binding for adapter_text_anim. tvContent is an STextView, not a plain TextView, so swapping the
 * widget type in the layout breaks bind.
 */
public final class TextAnimBinding implements b_2 {
  @o0_2
  public final FrameLayout root;

  @o0_2
  public final STextView tvContent;

  @o0_2
  public final View viewSelect;

  public TextAnimBinding(@o0_2 FrameLayout root, @o0_2 STextView tvContent,
      @o0_2 View viewSelect) {
    this.root = root;
    this.tvContent = tvContent;
    this.viewSelect = viewSelect;
  }

  @Override
  @o0_2
  public FrameLayout getRoot() {
    return root;
  }

  @o0_2
  public static TextAnimBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static TextAnimBinding inflate(@o0_2 LayoutInflater inflater, @q0_2 ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the root of the layout, not the parent, comes back. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.adapter_text_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static TextAnimBinding bind(@o0_2 View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the view that came
    // back null.
    missingId: {
      id = R.id.tv_content;
      STextView tvContent = c_2.a(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = c_2.a(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new TextAnimBinding((FrameLayout) rootView, tvContent, viewSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
