/*
 * Binds the adapter_effect layout, whose ConstraintLayout root holds a GPUImageView, a name text
 * view and a selection view. inflate creates the view tree from the layout and passes its root to
 * bind. bind resolves the three children by id in order and builds the binding only when all
 * exist; otherwise it throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EffectAdapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GPUImageView imageView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewSelect;

  public EffectAdapterBinding(@NonNull ConstraintLayout rootView, @NonNull GPUImageView imageView,
      @NonNull TextView tvName, @NonNull View viewSelect) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvName = tvName;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EffectAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent supplies layout params, and the addView
    // below attaches only on request, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectAdapterBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so when a lookup fails the break leaves id at that failing
    // entry; with view_select absent, id ends as view_select after the image and name were found.
    missingId: {
      id = R.id.image_view;
      GPUImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new EffectAdapterBinding((ConstraintLayout) rootView, imageView, tvName, viewSelect);
    }
    // Resolves the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
