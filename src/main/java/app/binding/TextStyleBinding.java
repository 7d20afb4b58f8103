/*
 * Binds the adapter_text_style layout, rooted at a FrameLayout, to final fields. bind requires one
 * tv_content TextView, and inflate feeds it a freshly parsed root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextStyleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvContent;

  public TextStyleBinding(@NonNull FrameLayout root, @NonNull TextView tvContent) {
    this.root = root;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent or attaching, leaving the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_text_style, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Requires a FrameLayout root; otherwise it throws ClassCastException.
      return new TextStyleBinding((FrameLayout) rootView, tvContent);
    }
    // Reached only when tv_content was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
