package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import g.o0_2;
import g.q0_2;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import z5.b_2;
import z5.c_2;

/**
 * Binding for adapter_text_font. All three child views must exist in the layout.
 */
public final class TextFontBinding implements b_2 {
  @o0_2
  public final FrameLayout root;

  @o0_2
  public final ImageView imgDel;

  @o0_2
  public final TextView tvContent;

  @o0_2
  public final View viewSelect;

  public TextFontBinding(@o0_2 FrameLayout root, @o0_2 ImageView imgDel,
      @o0_2 TextView tvContent, @o0_2 View viewSelect) {
    this.root = root;
    this.imgDel = imgDel;
    this.tvContent = tvContent;
    this.viewSelect = viewSelect;
  }

  @Override
  @o0_2
  public FrameLayout getRoot() {
    return root;
  }

  @o0_2
  public static TextFontBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static TextFontBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is decided separately, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.adapter_text_font, parent, false);
    // The parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static TextFontBinding bind(@o0_2 View rootView) {
    int id;
    // The checks run in field order, so the error message names the earliest missing view of
    // imgDel, tvContent and viewSelect.
    missingId: {
      id = R.id.img_del;
      ImageView imgDel = c_2.a(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = c_2.a(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = c_2.a(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new TextFontBinding((FrameLayout) rootView, imgDel, tvContent, viewSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
