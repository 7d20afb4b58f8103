/*
 * Wraps the adapter_color_bg item layout: a FrameLayout root holding a RoundImageView and a plain
 * View. inflate creates the tree without attaching, optionally adds it to a parent, and passes the
 * root to bind. bind resolves the image first, then the selection view, and returns a holder only
 * when both exist; otherwise it throws a NullPointerException naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galvarix.widget.RoundImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ColorBgAdapterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundImageView imageBg;

  @NonNull
  public final View viewSelect;

  public ColorBgAdapterBinding(@NonNull FrameLayout rootView, @NonNull RoundImageView imageBg,
      @NonNull View viewSelect) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorBgAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorBgAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root, not the parent, comes back; the FrameLayout cast in bind
    // depends on that.
    View root = inflater.inflate(R.layout.adapter_color_bg, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent fails here, since this call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorBgAdapterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.image_bg;
      RoundImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      // The selection view is kept as a plain View, so any view type with this ID is accepted.
      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout top element; any other root type ends in
      // ClassCastException at this point.
      return new ColorBgAdapterBinding((FrameLayout) rootView, imageBg, viewSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
