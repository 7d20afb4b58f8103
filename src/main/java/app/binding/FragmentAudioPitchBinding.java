/*
 * Binds the fragment_audio_pitch layout: a LinearLayout root with a close ImageView, a reset
 * TextView, a DropDownView and a shift SeekBar. The two inflate overloads and bind form one path.
 * inflate builds the view tree and optionally adds it to a parent, and bind resolves the four
 * children, returning a complete binding or throwing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.louisgeek.dropdownviewlib.DropDownView;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

public final class FragmentAudioPitchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final DropDownView dropDownView;

  @NonNull
  public final SeekBar seekBarShift;

  public FragmentAudioPitchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnReset, @NonNull DropDownView dropDownView,
      @NonNull SeekBar seekBarShift) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReset = btnReset;
    this.dropDownView = dropDownView;
    this.seekBarShift = seekBarShift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioPitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so any parent only provides layout params; the optional attach
    // is a separate addView call.
    View root = inflater.inflate(R.layout.fragment_audio_pitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioPitchBinding bind(@NonNull View rootView) {
    int id;
    // The order is btn_close, btn_reset, drop_down_view, seek_bar_shift. id always holds the most
    // recent target, so a break reports exactly the lookup that returned null.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.drop_down_view;
      DropDownView dropDownView = ViewBindings.findChildViewById(rootView, id);
      if (dropDownView == null) {
        break missingId;
      }

      id = R.id.seek_bar_shift;
      SeekBar seekBarShift = ViewBindings.findChildViewById(rootView, id);
      if (seekBarShift == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root type; another root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentAudioPitchBinding((LinearLayout) rootView, btnClose, btnReset, dropDownView,
          seekBarShift);
    }
    // Only reached through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
