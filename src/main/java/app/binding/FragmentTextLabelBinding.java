/*
 * Gives typed access to the color picker button, the prohibit button and the RecyclerView of
 * R.layout.fragment_text_label under a LinearLayout root. inflate builds the layout and hands it
 * to bind. bind looks up the three children in that order and throws NullPointerException naming
 * the first missing one, so a returned binding has every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTextLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnColorPicker;

  @NonNull
  public final ImageView btnProhibit;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Public, so a binding can be assembled from views found elsewhere without the checks in bind.
   */
  public FragmentTextLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnColorPicker, @NonNull ImageView btnProhibit, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnColorPicker = btnColorPicker;
    this.btnProhibit = btnProhibit;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used for layout parameters only; addView below attaches it
    // when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_text_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextLabelBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the exception reports the view that was missing.
    missingId: {
      id = R.id.btn_color_picker;
      ImageView btnColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (btnColorPicker == null) {
        break missingId;
      }

      id = R.id.btn_prohibit;
      ImageView btnProhibit = ViewBindings.findChildViewById(rootView, id);
      if (btnProhibit == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentTextLabelBinding((LinearLayout) rootView, btnColorPicker, btnProhibit, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
