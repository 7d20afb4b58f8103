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
 * Holds the sixteen views of fragment_text_style_base under a LinearLayout root. Each field is set
 * once in the constructor, and bind refuses any tree that lacks one of them.
 */
public final class TextStyleBaseBinding implements b_2 {
  @o0_2
  public final LinearLayout rootView;

  @o0_2
  public final ImageView btnBold;

  @o0_2
  public final ImageView btnCenter;

  @o0_2
  public final ImageView btnColorPicker;

  @o0_2
  public final ImageView btnItalic;

  @o0_2
  public final ImageView btnLeft;

  @o0_2
  public final ImageView btnRight;

  @o0_2
  public final ImageView btnStrikethrough;

  @o0_2
  public final ImageView btnUnderline;

  @o0_2
  public final RecyclerViewAtViewPager2 recyclerView;

  @o0_2
  public final SeekBar seekBarTextSize;

  @o0_2
  public final SeekBar seekLineSpacing;

  @o0_2
  public final SeekBar seekWordSpacing;

  @o0_2
  public final TextView tvLineSpacing;

  @o0_2
  public final TextView tvTextSize;

  @o0_2
  public final TextView tvWordSpacing;

  public TextStyleBaseBinding(@o0_2 LinearLayout rootView, @o0_2 ImageView btnBold,
      @o0_2 ImageView btnCenter, @o0_2 ImageView btnColorPicker,
      @o0_2 ImageView btnItalic, @o0_2 ImageView btnLeft, @o0_2 ImageView btnRight,
      @o0_2 ImageView btnStrikethrough, @o0_2 ImageView btnUnderline,
      @o0_2 RecyclerViewAtViewPager2 recyclerView, @o0_2 SeekBar seekBarTextSize,
      @o0_2 SeekBar seekLineSpacing, @o0_2 SeekBar seekWordSpacing,
      @o0_2 TextView tvLineSpacing, @o0_2 TextView tvTextSize,
      @o0_2 TextView tvWordSpacing) {
    this.rootView = rootView;
    this.btnBold = btnBold;
    this.btnCenter = btnCenter;
    this.btnColorPicker = btnColorPicker;
    this.btnItalic = btnItalic;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.btnStrikethrough = btnStrikethrough;
    this.btnUnderline = btnUnderline;
    this.recyclerView = recyclerView;
    this.seekBarTextSize = seekBarTextSize;
    this.seekLineSpacing = seekLineSpacing;
    this.seekWordSpacing = seekWordSpacing;
    this.tvLineSpacing = tvLineSpacing;
    this.tvTextSize = tvTextSize;
    this.tvWordSpacing = tvWordSpacing;
  }

  @Override
  @o0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static TextStyleBaseBinding inflate(@o0_2 LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and its own layout_ attributes have no
    // parent LayoutParams to resolve against.
    return inflate(inflater, null, false);
  }

  @o0_2
  public static TextStyleBaseBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching happens by
    // hand below, so a true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_text_style_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static TextStyleBaseBinding bind(@o0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null. Only the earliest missing id is ever
    // reported, even when several are absent.
    missingId: {
      id = R.id.btn_bold;
      ImageView btnBold = c_2.a(rootView, id);
      if (btnBold == null) {
        break missingId;
      }

      id = R.id.btn_center;
      ImageView btnCenter = c_2.a(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btn_color_picker;
      ImageView btnColorPicker = c_2.a(rootView, id);
      if (btnColorPicker == null) {
        break missingId;
      }

      id = R.id.btn_italic;
      ImageView btnItalic = c_2.a(rootView, id);
      if (btnItalic == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageView btnLeft = c_2.a(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = c_2.a(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_strikethrough;
      ImageView btnStrikethrough = c_2.a(rootView, id);
      if (btnStrikethrough == null) {
        break missingId;
      }

      id = R.id.btn_underline;
      ImageView btnUnderline = c_2.a(rootView, id);
      if (btnUnderline == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerViewAtViewPager2 recyclerView = c_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seek_bar_text_size;
      SeekBar seekBarTextSize = c_2.a(rootView, id);
      if (seekBarTextSize == null) {
        break missingId;
      }

      id = R.id.seek_line_spacing;
      SeekBar seekLineSpacing = c_2.a(rootView, id);
      if (seekLineSpacing == null) {
        break missingId;
      }

      id = R.id.seek_word_spacing;
      SeekBar seekWordSpacing = c_2.a(rootView, id);
      if (seekWordSpacing == null) {
        break missingId;
      }

      id = R.id.tv_line_spacing;
      TextView tvLineSpacing = c_2.a(rootView, id);
      if (tvLineSpacing == null) {
        break missingId;
      }

      id = R.id.tv_text_size;
      TextView tvTextSize = c_2.a(rootView, id);
      if (tvTextSize == null) {
        break missingId;
      }

      id = R.id.tv_word_spacing;
      TextView tvWordSpacing = c_2.a(rootView, id);
      if (tvWordSpacing == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded. A layout whose root is not a
      // LinearLayout fails here with ClassCastException, not with the missing-view message.
      return new TextStyleBaseBinding((LinearLayout) rootView, btnBold, btnCenter, btnColorPicker,
          btnItalic, btnLeft, btnRight, btnStrikethrough, btnUnderline, recyclerView, seekBarTextSize,
          seekLineSpacing, seekWordSpacing, tvLineSpacing, tvTextSize, tvWordSpacing);
    }
    // If id is not a resource this view's Resources knows, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
