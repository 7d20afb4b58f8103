/*
 * Holds the nine required child views of the fragment_media_search layout under a LinearLayout
 * root: four ImageViews, an EditText, three TextViews and a PagedGridView. inflate builds the
 * layout and hands its root to bind. bind looks each id up in field order and stops at the first
 * one it cannot find, throwing a NullPointerException with that id's resource name. A returned
 * holder therefore has every field set, and a layout change that renames or removes any of these
 * ids surfaces as that exception at bind time.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import paging.PagedGridView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

/**
 * Binding for fragment_media_search.
 */
public final class FragmentMediaSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final TextView loading;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final PagedGridView mediaList;

  public FragmentMediaSearchBinding(@NonNull LinearLayout root, @NonNull ImageView btnClose, @NonNull ImageView close, @NonNull ImageView btnSearch, @NonNull EditText edtSearch, @NonNull TextView tvType, @NonNull ImageView imgType, @NonNull TextView loading, @NonNull TextView tvEmpty, @NonNull PagedGridView mediaList) {
    this.root = root;
    this.btnClose = btnClose;
    this.close = close;
    this.btnSearch = btnSearch;
    this.edtSearch = edtSearch;
    this.tvType = tvType;
    this.imgType = imgType;
    this.loading = loading;
    this.tvEmpty = tvEmpty;
    this.mediaList = mediaList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMediaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached keeps the return value the layout root. With attaching, LayoutInflater
    // would hand back parent, and bind would look for the ids from there.
    View root = inflater.inflate(R.layout.fragment_media_search, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaSearchBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id about to be searched, so the error path below knows
    // which view was absent.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      // btn_close and close are separate ids and both are required, so a layout that keeps only
      // one of them fails here or at the lookup above.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }
      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }
      id = R.id.img_type;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }
      id = R.id.loading;
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }
      id = R.id.media_list;
      // If the view with id media_list is of another type, the assignment to PagedGridView throws
      // ClassCastException.
      PagedGridView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }
      // The cast requires rootView to be a LinearLayout.
      return new FragmentMediaSearchBinding((LinearLayout) rootView, btnClose, close, btnSearch, edtSearch, tvType, imgType, loading, tvEmpty, mediaList);
    }
    // For example, a layout lacking both tv_empty and media_list reports tv_empty, the earlier of
    // the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
