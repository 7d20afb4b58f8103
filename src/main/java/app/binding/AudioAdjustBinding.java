/*
 * Holds typed references to the views of the fragment_audio_adjust layout: a close button, an
 * inner linear layout, a seek bar, a switcher and a cover view, all under a LinearLayout root.
 * Both inflate overloads build the view tree and hand its root to bind. bind looks up each
 * required child by id and passes them to the constructor. Because every path ends in bind, a
 * layout that lacks one of these ids fails at creation instead of leaving a null field to be found
 * later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.bitvale.switcher.SwitcherX;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AudioAdjustBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout layoutLinear;

  @NonNull
  public final SeekBar seekBarShaping;

  @NonNull
  public final SwitcherX switcherShaping;

  @NonNull
  public final View vCover;

  public AudioAdjustBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout layoutLinear, @NonNull SeekBar seekBarShaping,
      @NonNull SwitcherX switcherShaping, @NonNull View vCover) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutLinear = layoutLinear;
    this.seekBarShaping = seekBarShaping;
    this.switcherShaping = switcherShaping;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching happens by hand below. With attachToParent true the parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_audio_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioAdjustBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id holding
    // the first id that was not found; the throw below depends on this.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_linear;
      LinearLayout layoutLinear = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinear == null) {
        break missingId;
      }

      id = R.id.seek_bar_shaping;
      SeekBar seekBarShaping = ViewBindings.findChildViewById(rootView, id);
      if (seekBarShaping == null) {
        break missingId;
      }

      id = R.id.switcher_shaping;
      SwitcherX switcherShaping = ViewBindings.findChildViewById(rootView, id);
      if (switcherShaping == null) {
        break missingId;
      }

      id = R.id.v_cover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      // The cast needs the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new AudioAdjustBinding((LinearLayout) rootView, btnClose, layoutLinear,
          seekBarShaping, switcherShaping, vCover);
    }
    // Turns the failing int id into its resource name, in the form package:id/v_cover when only
    // the cover view is absent, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
