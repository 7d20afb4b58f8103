/*
 * Binds the layout_main_button layout, whose root is a NestedScrollView, exposing four
 * LinearLayouts found by the ids linear_bg, linear_layer, linear_proportion and linear_sticker.
 * Callers get an instance through either inflate overload, or by calling bind on a root they
 * inflated themselves. bind returns a fully populated binding or throws, and getRoot hands back
 * the scroll view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

public final class LayoutMainButtonBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout linearBg;

  @NonNull
  public final LinearLayout linearLayer;

  @NonNull
  public final LinearLayout linearProportion;

  @NonNull
  public final LinearLayout linearSticker;

  public LayoutMainButtonBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout linearBg, @NonNull LinearLayout linearLayer,
      @NonNull LinearLayout linearProportion, @NonNull LinearLayout linearSticker) {
    this.rootView = rootView;
    this.linearBg = linearBg;
    this.linearLayer = linearLayer;
    this.linearProportion = linearProportion;
    this.linearSticker = linearSticker;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens by addView below, and only when
    // asked.
    View root = inflater.inflate(R.layout.layout_main_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order bg, layer, proportion, sticker. If both linear_layer and
    // linear_sticker are absent, bind stops at linear_layer, and that is the name in the message.
    missingId: {
      id = R.id.linear_bg;
      LinearLayout linearBg = ViewBindings.findChildViewById(rootView, id);
      if (linearBg == null) {
        break missingId;
      }

      id = R.id.linear_layer;
      LinearLayout linearLayer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayer == null) {
        break missingId;
      }

      id = R.id.linear_proportion;
      LinearLayout linearProportion = ViewBindings.findChildViewById(rootView, id);
      if (linearProportion == null) {
        break missingId;
      }

      id = R.id.linear_sticker;
      LinearLayout linearSticker = ViewBindings.findChildViewById(rootView, id);
      if (linearSticker == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a NestedScrollView.
      return new LayoutMainButtonBinding((NestedScrollView) rootView, linearBg, linearLayer,
          linearProportion, linearSticker);
    }
    // getResourceName can itself throw Resources.NotFoundException if id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
