/*
 * Wraps the fragment_sticker layout, exposing its close button, a RecyclerView and a ViewPager2 as
 * fields. inflate creates the layout and passes its root to bind. bind resolves btn_close,
 * recycler_view and view_pager in that order and stops at the first one it cannot find, throwing
 * instead of returning a partly filled holder. getRoot returns the same LinearLayout that was
 * handed to bind.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

/**
 * Binding for fragment_sticker.
 */
public final class StickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager2 viewPager;

  public StickerBinding(@NonNull LinearLayout root, @NonNull ImageView btnClose, @NonNull RecyclerView recyclerView, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is given only for its layout parameters. Attaching is done by hand below so that bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_sticker, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label skips the return and falls through to the throw, with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // rootView must be a LinearLayout, or this cast fails.
      return new StickerBinding((LinearLayout) rootView, btnClose, recyclerView, viewPager);
    }
    // If recycler_view is the first id missing, the message names recycler_view even though
    // view_pager was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
