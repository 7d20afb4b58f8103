/*
 * Gives typed access to parts of R.layout.activity_export_video: the back, play and share
 * controls, the two state layouts and the progress text. The only entry is inflate, which inflates
 * without a parent. The private constructor then finds all six children with findViewById.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

/** Binds activity_export_video: the progress while exporting, then preview and share. */
public final class ExportVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView btnBack;
  @NonNull
  public final ImageView btnPlay;
  @NonNull
  public final TextView btnShare;
  @NonNull
  public final LinearLayout layoutComplete;
  @NonNull
  public final LinearLayout layoutProgress;
  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so every instance wraps a layout built by inflate.
   */
  private ExportVideoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    btnBack = rootView.findViewById(R.id.btn_back);
    btnPlay = rootView.findViewById(R.id.btn_play);
    btnShare = rootView.findViewById(R.id.btn_share);
    layoutComplete = rootView.findViewById(R.id.layout_complete);
    layoutProgress = rootView.findViewById(R.id.layout_progress);
    tvProgress = rootView.findViewById(R.id.tv_progress);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast needs the root of activity_export_video to be a LinearLayout.
    return new ExportVideoBinding((LinearLayout) inflater.inflate(R.layout.activity_export_video, null, false));
  }
}
