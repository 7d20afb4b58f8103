/*
 * Binds the fragment_text_style_stroke layout: a LinearLayout root holding a color picker button,
 * a second button, a RecyclerViewAtViewPager2, a seek bar and a text-size label. Both inflate
 * overloads end in bind, which looks up the five children by id in a fixed order. Only when all
 * are found does bind build the binding; the first missing one ends the search and is reported by
 * resource name in a thrown NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaverio.common.widgets.RecyclerViewAtViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextStyleStrokeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnColorPicker;

  @NonNull
  public final ImageView btnProhibit;

  @NonNull
  public final RecyclerViewAtViewPager2 recyclerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvTextSize;

  public TextStyleStrokeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnColorPicker, @NonNull ImageView btnProhibit,
      @NonNull RecyclerViewAtViewPager2 recyclerView, @NonNull SeekBar seekBar,
      @NonNull TextView tvTextSize) {
    this.rootView = rootView;
    this.btnColorPicker = btnColorPicker;
    this.btnProhibit = btnProhibit;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.tvTextSize = tvTextSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextStyleStrokeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextStyleStrokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent, if any, gives layout params, and the
    // addView below attaches only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_text_style_stroke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextStyleStrokeBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the report: if both recycler_view and seek_bar were missing, id would stop
    // at recycler_view and the seek bar would never be searched.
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
      // The found view must be a RecyclerViewAtViewPager2; a plain view with this id fails when
      // the lookup result is assigned to this type.
      RecyclerViewAtViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_text_size;
      TextView tvTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSize == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException even after
      // all five children were found.
      return new TextStyleStrokeBinding((LinearLayout) rootView, btnColorPicker, btnProhibit,
          recyclerView, seekBar, tvTextSize);
    }
    // Converts the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
