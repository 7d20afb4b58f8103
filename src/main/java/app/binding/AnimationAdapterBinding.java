/*
 * Wraps the adapter_animation item layout, exposing its ConstraintLayout root, two
 * AnimationImageView children and one plain View. inflate builds the layout detached and bind
 * resolves the three children by ID in sequence. Any absent child stops binding with a
 * NullPointerException that names it, so a returned holder always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.myapplication.widgets.AnimationImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnimationAdapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimationImageView imageView;

  @NonNull
  public final AnimationImageView imageViewNo;

  @NonNull
  public final View view;

  public AnimationAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimationImageView imageView, @NonNull AnimationImageView imageViewNo,
      @NonNull View view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewNo = imageViewNo;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimationAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the result is the item's root; the parent, when given, supplies
    // layout parameters and the view is added to it only when the caller asks.
    View root = inflater.inflate(R.layout.adapter_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationAdapterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.image_view;
      // The generic findChildViewById returns whatever type the assignment expects, so a view with
      // image_view that is not an AnimationImageView fails with ClassCastException.
      AnimationImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_no;
      AnimationImageView imageViewNo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNo == null) {
        break missingId;
      }

      // This child is held only as a View, so any view class carrying the ID view satisfies the
      // lookup.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, which requires the layout's top
      // element to be one.
      return new AnimationAdapterBinding((ConstraintLayout) rootView, imageView, imageViewNo, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
