/*
 * Binds the fragment_anim layout, whose FrameLayout root holds a close button, two recycler views
 * and an AnimationSeekbarView. inflate creates the tree detached, optionally adds it to the given
 * parent, then hands the root to bind. bind looks the four children up in the order they are
 * declared and stops at the first missing one, reporting it by resource name through a
 * NullPointerException. A holder is returned only when all four lookups succeed, so its fields are
 * never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.myapplication.widgets.AnimationSeekbarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnimFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView recyclerViewAnimation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AnimationSeekbarView seekbarView;

  public AnimFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull RecyclerView recyclerViewAnimation, @NonNull RecyclerView recyclerView,
      @NonNull AnimationSeekbarView seekbarView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recyclerViewAnimation = recyclerViewAnimation;
    this.recyclerView = recyclerView;
    this.seekbarView = seekbarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; inflating with attach set
    // would return the parent and break the FrameLayout cast in bind.
    View root = inflater.inflate(R.layout.fragment_anim, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, so that combination requires a real
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.recycler_view_animation;
      RecyclerView recyclerViewAnimation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAnimation == null) {
        break missingId;
      }

      // The recyclerView field is bound to the ID recyclerview, with no underscore, while the
      // other recycler view uses recycler_view_animation; renaming either ID in the layout breaks
      // its lookup.
      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seekbar_view;
      // The generic lookup casts to AnimationSeekbarView on assignment, so a view with this ID of
      // another class throws ClassCastException rather than being reported as missing.
      AnimationSeekbarView seekbarView = ViewBindings.findChildViewById(rootView, id);
      if (seekbarView == null) {
        break missingId;
      }

      return new AnimFragmentBinding((FrameLayout) rootView, btnClose, recyclerViewAnimation,
          recyclerView, seekbarView);
    }
    // Only the failing ID reaches here; for example, if both recyclerview and seekbar_view are
    // absent, the message names recyclerview, because lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
