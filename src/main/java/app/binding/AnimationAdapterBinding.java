package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.myapplication.widgets.AnimationImageView;

import g.o0_2;
import g.q0_2;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import z5.b_2;
import z5.c_2;

/**
 * Binds adapter_animation, a ConstraintLayout root holding two AnimationImageViews and a plain
 * View. All three are required.
 */
public final class AnimationAdapterBinding implements b_2 {
  @o0_2
  public final ConstraintLayout rootView;

  @o0_2
  public final AnimationImageView imageView;

  @o0_2
  public final AnimationImageView imageViewNo;

  @o0_2
  public final View view;

  public AnimationAdapterBinding(@o0_2 ConstraintLayout rootView,
      @o0_2 AnimationImageView imageView, @o0_2 AnimationImageView imageViewNo,
      @o0_2 View view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewNo = imageViewNo;
    this.view = view;
  }

  @Override
  @o0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @o0_2
  public static AnimationAdapterBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static AnimationAdapterBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so attachToParent true needs a non-null parent for
    // addView below.
    View root = inflater.inflate(R.layout.adapter_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static AnimationAdapterBinding bind(@o0_2 View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checked in the order image_view, image_view_no, view. The first one absent is the one named
    // in the exception.
    missingId: {
      id = R.id.image_view;
      AnimationImageView imageView = c_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_no;
      AnimationImageView imageViewNo = c_2.a(rootView, id);
      if (imageViewNo == null) {
        break missingId;
      }

      id = R.id.view;
      View view = c_2.a(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new AnimationAdapterBinding((ConstraintLayout) rootView, imageView, imageViewNo, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
