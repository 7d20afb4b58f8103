package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import g.o0_2;
import g.q0_2;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import z5.b_2;
import z5.c_2;

/**
 * Binding for adapter_text_style, with one required child.
 */
public final class TextStyleBinding implements b_2 {
  @o0_2
  public final FrameLayout root;

  @o0_2
  public final TextView tvContent;

  public TextStyleBinding(@o0_2 FrameLayout root, @o0_2 TextView tvContent) {
    this.root = root;
    this.tvContent = tvContent;
  }

  @Override
  @o0_2
  public FrameLayout getRoot() {
    return root;
  }

  @o0_2
  public static TextStyleBinding inflate(@o0_2 LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static TextStyleBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_text_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static TextStyleBinding bind(@o0_2 View rootView) {
    int id;
    missingId: {
      // tv_content is the only lookup, so it is the only id an error can name.
      id = R.id.tv_content;
      TextView tvContent = c_2.a(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new TextStyleBinding((FrameLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
