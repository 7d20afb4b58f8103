/*
 * Binds the fragment_text_style_shadow layout, giving typed access to its LinearLayout root, two
 * image buttons, a RecyclerViewAtViewPager2, three seek bars and one text view. inflate creates
 * the tree without attaching, then bind resolves the seven children one by one in declaration
 * order. A missing child aborts binding with a NullPointerException carrying its resource name, so
 * a holder is returned only with every field non-null.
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

public final class TextStyleShadowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnColorPicker;

  @NonNull
  public final ImageView btnProhibit;

  @NonNull
  public final RecyclerViewAtViewPager2 recyclerView;

  /**
   * seekBar, seekBarX and seekBarY share a type and differ only by ID, seek_bar, seek_bar_x and
   * seek_bar_y, so the ID decides which field gets which view.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar seekBarX;

  @NonNull
  public final SeekBar seekBarY;

  /**
   * Bound to the ID tv_text_size, the same ID name the text style base layout uses; each lookup
   * only searches below its own root.
   */
  @NonNull
  public final TextView tvTextSize;

  public TextStyleShadowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnColorPicker, @NonNull ImageView btnProhibit,
      @NonNull RecyclerViewAtViewPager2 recyclerView, @NonNull SeekBar seekBar,
      @NonNull SeekBar seekBarX, @NonNull SeekBar seekBarY, @NonNull TextView tvTextSize) {
    this.rootView = rootView;
    this.btnColorPicker = btnColorPicker;
    this.btnProhibit = btnProhibit;
    this.recyclerView = recyclerView;
    this.seekBar = seekBar;
    this.seekBarX = seekBarX;
    this.seekBarY = seekBarY;
    this.tvTextSize = tvTextSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextStyleShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextStyleShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root rather than the parent that an attached
    // inflate would return.
    View root = inflater.inflate(R.layout.fragment_text_style_shadow, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since this line calls into it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextStyleShadowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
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
      // The assignment casts to RecyclerViewAtViewPager2, so a plain RecyclerView under this ID
      // throws ClassCastException rather than being reported missing.
      RecyclerViewAtViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The three seek bar lookups run in a fixed order; if seek_bar_x and seek_bar_y are both
      // absent, only seek_bar_x is named in the exception.
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_x;
      SeekBar seekBarX = ViewBindings.findChildViewById(rootView, id);
      if (seekBarX == null) {
        break missingId;
      }

      id = R.id.seek_bar_y;
      SeekBar seekBarY = ViewBindings.findChildViewById(rootView, id);
      if (seekBarY == null) {
        break missingId;
      }

      id = R.id.tv_text_size;
      TextView tvTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSize == null) {
        break missingId;
      }

      // The three SeekBar arguments share a type, so their order must match the constructor's or
      // the fields would silently hold the wrong bars.
      return new TextStyleShadowBinding((LinearLayout) rootView, btnColorPicker, btnProhibit,
          recyclerView, seekBar, seekBarX, seekBarY, tvTextSize);
    }
    // Reached only through a break, with id left at the lookup that returned null, which gives the
    // message its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
