/*
 * Gives typed, final references to the views of the fragment_echo layout. Both inflate overloads
 * parse the layout and hand its root to bind, which looks up seven required children in a fixed
 * order and throws on the first one not found. Every field is set once in the constructor, so a
 * binding stays tied to one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bitvale.switcher.SwitcherX;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EchoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final SeekBar seekBarDecay;

  @NonNull
  public final SeekBar seekBarDelayed;

  @NonNull
  public final SeekBar seekBarFilter;

  @NonNull
  public final SwitcherX switcher;

  @NonNull
  public final View vCover;

  public EchoBinding(@NonNull LinearLayout root, @NonNull ImageView btnClose,
      @NonNull TextView btnReset, @NonNull SeekBar seekBarDecay, @NonNull SeekBar seekBarDelayed,
      @NonNull SeekBar seekBarFilter, @NonNull SwitcherX switcher, @NonNull View vCover) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnReset = btnReset;
    this.seekBarDecay = seekBarDecay;
    this.seekBarDelayed = seekBarDelayed;
    this.seekBarFilter = seekBarFilter;
    this.switcher = switcher;
    this.vCover = vCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EchoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one, and the caller must add it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EchoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root rather than
    // parent. The parent still supplies layout params, and the attach step follows separately.
    View root = inflater.inflate(R.layout.fragment_echo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the resource id that
    // returned null.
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

      id = R.id.seek_bar_decay;
      SeekBar seekBarDecay = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDecay == null) {
        break missingId;
      }

      id = R.id.seek_bar_delayed;
      SeekBar seekBarDelayed = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDelayed == null) {
        break missingId;
      }

      id = R.id.seek_bar_filter;
      SeekBar seekBarFilter = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFilter == null) {
        break missingId;
      }

      id = R.id.switcher_;
      SwitcherX switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.v_cover;
      View vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EchoBinding((LinearLayout) rootView, btnClose, btnReset, seekBarDecay,
          seekBarDelayed, seekBarFilter, switcher, vCover);
    }
    // Example: if seek_bar_delayed is absent, the first three lookups pass and id is
    // R.id.seek_bar_delayed, so the message names it. The views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
