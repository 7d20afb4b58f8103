/*
 * Binds the adapter_text_anim layout, rooted at a FrameLayout, to final fields. inflate parses it,
 * and bind requires two children, the STextView content view and a select view, before building
 * the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lltvcn.freefont.core.view.STextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextAnimBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final STextView tvContent;

  @NonNull
  public final View viewSelect;

  public TextAnimBinding(@NonNull FrameLayout root, @NonNull STextView tvContent,
      @NonNull View viewSelect) {
    this.root = root;
    this.tvContent = tvContent;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attachment, if asked for, happens
    // in the next step.
    View root = inflater.inflate(R.layout.adapter_text_anim, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextAnimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      STextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a FrameLayout.
      return new TextAnimBinding((FrameLayout) rootView, tvContent, viewSelect);
    }
    // Example: if view_select is absent, id holds R.id.view_select, and its name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
