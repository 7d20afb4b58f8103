package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lltvcn.freefont.core.view.STextView;

import g.o0_2;
import g.q0_2;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import z5.b_2;
import z5.c_2;

/**
 * Binding for adapter_text_template. tvContent is an STextView, so the layout must use that widget
 * type.
 */
public final class TextTemplateBinding2 implements b_2 {
  @o0_2
  public final FrameLayout root;

  @o0_2
  public final ImageView btnDel;

  @o0_2
  public final STextView tvContent;

  @o0_2
  public final View viewSelect;

  public TextTemplateBinding2(@o0_2 FrameLayout root, @o0_2 ImageView btnDel,
      @o0_2 STextView tvContent, @o0_2 View viewSelect) {
    this.root = root;
    this.btnDel = btnDel;
    this.tvContent = tvContent;
    this.viewSelect = viewSelect;
  }

  @Override
  @o0_2
  public FrameLayout getRoot() {
    return root;
  }

  @o0_2
  public static TextTemplateBinding2 inflate(@o0_2 LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static TextTemplateBinding2 inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. The parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.adapter_text_template, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static TextTemplateBinding2 bind(@o0_2 View rootView) {
    int id;
    // Lookups stop at the first null, and the error names that view. With btn_del missing, the
    // later views are never looked up.
    missingId: {
      id = R.id.btn_del;
      ImageView btnDel = c_2.a(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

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

      // The root must be a FrameLayout, or this cast throws.
      return new TextTemplateBinding2((FrameLayout) rootView, btnDel, tvContent, viewSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
