package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.R;

import g.o0_2;
import g.q0_2;
import z5.b_2;
import z5.c_2;

/**
 * Binds adapter_arguments. layout and rootView are the same LinearLayout, so only text is looked
 * up.
 */
public final class ArgumentsAdapterBinding implements b_2 {
  @o0_2
  public final LinearLayout rootView;

  @o0_2
  public final LinearLayout layout;

  @o0_2
  public final TextView text;

  public ArgumentsAdapterBinding(@o0_2 LinearLayout rootView, @o0_2 LinearLayout layout,
      @o0_2 TextView text) {
    this.rootView = rootView;
    this.layout = layout;
    this.text = text;
  }

  @Override
  @o0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static ArgumentsAdapterBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ArgumentsAdapterBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(
        video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R.layout.adapter_arguments, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ArgumentsAdapterBinding bind(@o0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root itself serves as layout, with no lookup. A root that is not a LinearLayout throws
      // ClassCastException here, before text is checked.
      LinearLayout layout = (LinearLayout) rootView;

      // text is resolved through the imported drawee R, not the app's R.
      id = R.id.text;
      TextView text = c_2.a(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ArgumentsAdapterBinding((LinearLayout) rootView, layout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
