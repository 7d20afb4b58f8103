/*
 * Binds the fragment_text_style_base layout, exposing fifteen children of its LinearLayout root:
 * seven image buttons, a RecyclerViewAtViewPager2, three seek bars and three text views. inflate
 * produces the detached tree and calls bind, which checks each child by ID in a fixed sequence.
 * The first null lookup leaves the labeled block and ends in a NullPointerException naming that
 * ID, so a constructed holder always has all sixteen fields set. The constructor itself stores
 * arguments without checking, so bind is the path that guarantees non-null fields.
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

public final class TextStyleBaseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBold;

  @NonNull
  public final ImageView btnCenter;

  @NonNull
  public final ImageView btnColorPicker;

  @NonNull
  public final ImageView btnItalic;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final ImageView btnStrikethrough;

  @NonNull
  public final ImageView btnUnderline;

  /**
   * Typed as RecyclerViewAtViewPager2, not a plain RecyclerView, so the layout must declare that
   * exact class or a subclass under recycler_view.
   */
  @NonNull
  public final RecyclerViewAtViewPager2 recyclerView;

  @NonNull
  public final SeekBar seekBarTextSize;

  @NonNull
  public final SeekBar seekLineSpacing;

  @NonNull
  public final SeekBar seekWordSpacing;

  @NonNull
  public final TextView tvLineSpacing;

  @NonNull
  public final TextView tvTextSize;

  @NonNull
  public final TextView tvWordSpacing;

  /**
   * Parameters are assigned in declaration order; seven consecutive ImageView and three SeekBar
   * and TextView parameters share types, so swapped arguments compile without error.
   */
  public TextStyleBaseBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBold,
      @NonNull ImageView btnCenter, @NonNull ImageView btnColorPicker,
      @NonNull ImageView btnItalic, @NonNull ImageView btnLeft, @NonNull ImageView btnRight,
      @NonNull ImageView btnStrikethrough, @NonNull ImageView btnUnderline,
      @NonNull RecyclerViewAtViewPager2 recyclerView, @NonNull SeekBar seekBarTextSize,
      @NonNull SeekBar seekLineSpacing, @NonNull SeekBar seekWordSpacing,
      @NonNull TextView tvLineSpacing, @NonNull TextView tvTextSize,
      @NonNull TextView tvWordSpacing) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextStyleBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextStyleBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root is returned; the given parent only shapes layout
    // parameters until it is added below.
    View root = inflater.inflate(R.layout.fragment_text_style_base, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the one-argument inflate always passes
      // null with false, which avoids this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextStyleBaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Fifteen lookups run in sequence and stop at the first null. For example, if both btn_italic
    // and tv_text_size are absent, only btn_italic is reported, and the later lookups never run.
    missingId: {
      id = R.id.btn_bold;
      ImageView btnBold = ViewBindings.findChildViewById(rootView, id);
      if (btnBold == null) {
        break missingId;
      }

      id = R.id.btn_center;
      ImageView btnCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnCenter == null) {
        break missingId;
      }

      id = R.id.btn_color_picker;
      ImageView btnColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (btnColorPicker == null) {
        break missingId;
      }

      id = R.id.btn_italic;
      ImageView btnItalic = ViewBindings.findChildViewById(rootView, id);
      if (btnItalic == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_strikethrough;
      ImageView btnStrikethrough = ViewBindings.findChildViewById(rootView, id);
      if (btnStrikethrough == null) {
        break missingId;
      }

      id = R.id.btn_underline;
      ImageView btnUnderline = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderline == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The generic lookup casts on assignment, so a plain RecyclerView with this ID throws
      // ClassCastException instead of being reported as missing.
      RecyclerViewAtViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seek_bar_text_size;
      // Each SeekBar and TextView lookup below accepts subclasses as well, since the assignment
      // casts only to the declared type.
      SeekBar seekBarTextSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTextSize == null) {
        break missingId;
      }

      id = R.id.seek_line_spacing;
      SeekBar seekLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (seekLineSpacing == null) {
        break missingId;
      }

      id = R.id.seek_word_spacing;
      SeekBar seekWordSpacing = ViewBindings.findChildViewById(rootView, id);
      if (seekWordSpacing == null) {
        break missingId;
      }

      id = R.id.tv_line_spacing;
      TextView tvLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (tvLineSpacing == null) {
        break missingId;
      }

      id = R.id.tv_text_size;
      TextView tvTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSize == null) {
        break missingId;
      }

      id = R.id.tv_word_spacing;
      TextView tvWordSpacing = ViewBindings.findChildViewById(rootView, id);
      if (tvWordSpacing == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list exactly; because many
      // arguments share a type, a misplaced one would bind the wrong view to a field without any
      // compile error.
      return new TextStyleBaseBinding((LinearLayout) rootView, btnBold, btnCenter, btnColorPicker,
          btnItalic, btnLeft, btnRight, btnStrikethrough, btnUnderline, recyclerView, seekBarTextSize,
          seekLineSpacing, seekWordSpacing, tvLineSpacing, tvTextSize, tvWordSpacing);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
