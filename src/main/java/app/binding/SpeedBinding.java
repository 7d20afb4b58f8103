/*
 * Gives typed access to the close button, speed control and speed label of the fragment_speed
 * layout. Either inflate overload creates the layout and hands its root to bind, which looks up
 * the three child views in a fixed order and builds the holder. Code that already has an inflated
 * view can call bind directly. The fields are final, so a holder keeps pointing at the same views
 * for as long as it lives.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.myapplication.widgets.SpeedSeekBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

/**
 * Holds the views of R.layout.fragment_speed. bind either fills every field or throws.
 */
public final class SpeedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final SpeedSeekBarLayout speedView;

  @NonNull
  public final TextView speedText;

  public SpeedBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull SpeedSeekBarLayout speedView, @NonNull TextView speedText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.speedView = speedView;
    this.speedText = speedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters, and the
    // returned view is the layout's own root. With true, LayoutInflater would return parent
    // itself, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_speed, parent, false);
    // A true flag needs a non-null parent, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so when a lookup breaks out of this block the message
    // below names the view that was missing.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.speed_view;
      SpeedSeekBarLayout speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new SpeedBinding((LinearLayout) rootView, btnClose, speedView, speedText);
    }
    // Only the first missing view in lookup order is reported. With btn_close present and
    // speed_view absent, id is R.id.speed_view, and getResourceName gives a name in the form
    // package:id/speed_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
