/*
 * Binds the fragment_audio_low layout: a LinearLayout root containing a close ImageView, an inner
 * LinearLayout, a SeekBar, a SwitcherX toggle and a cover View. A caller obtains an instance from
 * either inflate overload, or from bind on an existing root. bind resolves the five children in a
 * fixed order and returns them together, so a caller holding an instance can use every field
 * without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bitvale.switcher.SwitcherX;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

public final class FragmentAudioLowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout layoutLinear;

  @NonNull
  public final SeekBar seekBarLow;

  @NonNull
  public final SwitcherX switcherLow;

  @NonNull
  public final View vCover;

  public FragmentAudioLowBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout layoutLinear, @NonNull SeekBar seekBarLow,
      @NonNull SwitcherX switcherLow, @NonNull View vCover) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutLinear = layoutLinear;
    this.seekBarLow = seekBarLow;
    this.switcherLow = switcherLow;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioLowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioLowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_low, parent, false);
    // Passing true with a null parent fails here, since addView is called on the parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioLowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_close, layout_linear, seek_bar_low, switcher_low, v_cover. For example, if
    // only switcher_low is absent, the first three succeed, id is left at switcher_low, and the
    // break skips v_cover entirely.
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

      id = R.id.seek_bar_low;
      SeekBar seekBarLow = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLow == null) {
        break missingId;
      }

      id = R.id.switcher_low;
      SwitcherX switcherLow = ViewBindings.findChildViewById(rootView, id);
      if (switcherLow == null) {
        break missingId;
      }

      id = R.id.v_cover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a LinearLayout.
      return new FragmentAudioLowBinding((LinearLayout) rootView, btnClose, layoutLinear, seekBarLow,
          switcherLow, vCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
