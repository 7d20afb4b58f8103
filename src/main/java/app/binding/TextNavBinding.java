package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import g.o0_2;
import g.q0_2;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import z5.b_2;
import z5.c_2;

/**
 * Binding for adapter_text_nav, with a single required child view.
 */
public final class TextNavBinding implements b_2 {
  @o0_2
  public final ConstraintLayout root;

  @o0_2
  public final TextView tvName;

  public TextNavBinding(@o0_2 ConstraintLayout root, @o0_2 TextView tvName) {
    this.root = root;
    this.tvName = tvName;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @o0_2
  public static TextNavBinding inflate(@o0_2 LayoutInflater inflater) {
    // Detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static TextNavBinding inflate(@o0_2 LayoutInflater inflater, @q0_2 ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the layout root is returned. Attaching, if asked, comes next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_text_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static TextNavBinding bind(@o0_2 View rootView) {
    int id;
    missingId: {
      // Only tv_name is checked, so any missing-view error names it.
      id = R.id.tv_name;
      TextView tvName = c_2.a(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new TextNavBinding((ConstraintLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
