package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaverio.common.widgets.RecyclerViewAtViewPager2;

import g.o0_2;
import g.q0_2;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import z5.b_2;
import z5.c_2;

/**
 * Binds fragment_text_style_shadow, a LinearLayout root with two ImageViews, a
 * RecyclerViewAtViewPager2, three SeekBars and a TextView. All are required.
 */
public final class TextStyleShadowBinding implements b_2 {
  @o0_2
  public final LinearLayout rootView;

  @o0_2
  public final ImageView btnColorPicker;

  @o0_2
  public final ImageView btnProhibit;

  @o0_2
  public final RecyclerViewAtViewPager2 recyclerView;

  @o0_2
  public final SeekBar seekBar;

  @o0_2
  public final SeekBar seekBarX;

  @o0_2
  public final SeekBar seekBarY;

  @o0_2
  public final TextView tvTextSize;

  public TextStyleShadowBinding(@o0_2 LinearLayout rootView,
      @o0_2 ImageView btnColorPicker, @o0_2 ImageView btnProhibit,
      @o0_2 RecyclerViewAtViewPager2 recyclerView, @o0_2 SeekBar seekBar,
      @o0_2 SeekBar seekBarX, @o0_2 SeekBar seekBarY, @o0_2 TextView tvTextSize) {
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
  @o0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static TextStyleShadowBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static TextStyleShadowBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_text_style_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static TextStyleShadowBinding bind(@o0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_color_picker;
      ImageView btnColorPicker = c_2.a(rootView, id);
      if (btnColorPicker == null) {
        break missingId;
      }

      id = R.id.btn_prohibit;
      ImageView btnProhibit = c_2.a(rootView, id);
      if (btnProhibit == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerViewAtViewPager2 recyclerView = c_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // seek_bar, seek_bar_x and seek_bar_y are three separate ids, and the plain seekBar field is
      // bound from seek_bar.
      id = R.id.seek_bar;
      SeekBar seekBar = c_2.a(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_x;
      SeekBar seekBarX = c_2.a(rootView, id);
      if (seekBarX == null) {
        break missingId;
      }

      id = R.id.seek_bar_y;
      SeekBar seekBarY = c_2.a(rootView, id);
      if (seekBarY == null) {
        break missingId;
      }

      id = R.id.tv_text_size;
      TextView tvTextSize = c_2.a(rootView, id);
      if (tvTextSize == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A non-LinearLayout root therefore
      // throws ClassCastException, not the missing-view message.
      return new TextStyleShadowBinding((LinearLayout) rootView, btnColorPicker, btnProhibit,
          recyclerView, seekBar, seekBarX, seekBarY, tvTextSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
