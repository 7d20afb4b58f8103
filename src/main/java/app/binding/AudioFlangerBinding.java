/*
 * Gives typed access to the views of the fragment_audio_flanger layout: a close button, an inner
 * linear layout, two seek bars, a switcher and a cover view under a LinearLayout root. A caller
 * either inflates the layout through inflate or wraps an existing view through bind; inflate
 * always finishes by calling bind. bind checks the required children one at a time in a fixed
 * order. It builds the binding only when all are present and otherwise throws with the name of the
 * first absent id.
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

public final class AudioFlangerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout layoutLinear;

  @NonNull
  public final SeekBar seekBarDelayed;

  @NonNull
  public final SeekBar seekBarFrequency;

  @NonNull
  public final SwitcherX switcherFlanger;

  @NonNull
  public final View vCover;

  public AudioFlangerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout layoutLinear, @NonNull SeekBar seekBarDelayed,
      @NonNull SeekBar seekBarFrequency, @NonNull SwitcherX switcherFlanger,
      @NonNull View vCover) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutLinear = layoutLinear;
    this.seekBarDelayed = seekBarDelayed;
    this.seekBarFrequency = seekBarFrequency;
    this.switcherFlanger = switcherFlanger;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioFlangerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the returned root has no container layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioFlangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so the parent, when given, shapes only the layout params; the
    // manual addView below does the attaching. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_audio_flanger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioFlangerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order listed. As an example, when seek_bar_delayed is absent, the
    // close button and linear layout are found, id is left at seek_bar_delayed, and the frequency,
    // switcher and cover lookups never run.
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

      id = R.id.seek_bar_delayed;
      SeekBar seekBarDelayed = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDelayed == null) {
        break missingId;
      }

      id = R.id.seek_bar_frequency;
      SeekBar seekBarFrequency = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFrequency == null) {
        break missingId;
      }

      id = R.id.switcher_flanger;
      SwitcherX switcherFlanger = ViewBindings.findChildViewById(rootView, id);
      if (switcherFlanger == null) {
        break missingId;
      }

      id = R.id.v_cover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      // Requires the root view to be a LinearLayout; a different root type fails this cast after
      // all six lookups succeed.
      return new AudioFlangerBinding((LinearLayout) rootView, btnClose, layoutLinear,
          seekBarDelayed, seekBarFrequency, switcherFlanger, vCover);
    }
    // The message carries the resource name of the id left in id by the last break, not the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
