/*
 * Exposes the VideoView, SeekBar, ProgressBar and back ImageView of the dialog_video layout,
 * rooted at a FrameLayout. Either inflate overload builds the layout and hands its root to bind.
 * bind resolves video_view, seek_bar, progress_bar and back in that order and returns a holder
 * only when all four exist. Otherwise it throws a NullPointerException naming the first id it
 * failed to find, so callers never get a half-filled holder.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

/** Binds dialog_video. */
public final class DialogVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView back;

  public DialogVideoBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView, @NonNull SeekBar seekBar, @NonNull ProgressBar progressBar, @NonNull ImageView back) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.seekBar = seekBar;
    this.progressBar = progressBar;
    this.back = back;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; the optional attach follows.
    View root = inflater.inflate(R.layout.dialog_video, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, which keeps it pointing at the view whose absence
    // triggers the break.
    missingId: {
      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // For example, if video_view exists and seek_bar does not, the break happens here with id
      // equal to R.id.seek_bar, and the last two views are never looked up.
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or this cast throws.
      return new DialogVideoBinding((FrameLayout) rootView, videoView, seekBar, progressBar, back);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
