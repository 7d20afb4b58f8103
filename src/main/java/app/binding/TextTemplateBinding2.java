/*
 * Binds the adapter_text_template layout, rooted at a FrameLayout, to final fields. inflate parses
 * the layout, and bind looks up three required children in field order, building the binding only
 * when all of them exist and throwing on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lltvcn.freefont.core.view.STextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextTemplateBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView btnDel;

  @NonNull
  public final STextView tvContent;

  @NonNull
  public final View viewSelect;

  public TextTemplateBinding2(@NonNull FrameLayout root, @NonNull ImageView btnDel,
      @NonNull STextView tvContent, @NonNull View viewSelect) {
    this.root = root;
    this.btnDel = btnDel;
    this.tvContent = tvContent;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextTemplateBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextTemplateBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root, not parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.adapter_text_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextTemplateBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing id ready for the message.
    missingId: {
      id = R.id.btn_del;
      ImageView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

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

      // The cast requires the root to be a FrameLayout, or it throws ClassCastException.
      return new TextTemplateBinding2((FrameLayout) rootView, btnDel, tvContent, viewSelect);
    }
    // Example: if tv_content is missing, btn_del passes, view_select is never looked up, and the
    // message names tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
