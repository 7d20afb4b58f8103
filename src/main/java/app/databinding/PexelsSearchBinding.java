/*
 * Holds the nine required child views of the pexels_search layout under a LinearLayout root: four
 * ImageViews, the EditText search field, three TextViews and a PagedGridView named recycler. Both
 * inflate overloads build the layout and pass its root to bind. bind looks up btn_close, close,
 * btn_search, search_input, tv_type, img_type, loading, empty_text and recycler in that order. The
 * first id not found ends the lookup with a NullPointerException naming it, so a holder is
 * returned only when all nine are present.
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
 * Binding for pexels_search.
 */
public final class PexelsSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final TextView loading;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final PagedGridView recycler;

  public PexelsSearchBinding(@NonNull LinearLayout root, @NonNull ImageView btnClose, @NonNull ImageView close, @NonNull ImageView btnSearch, @NonNull EditText searchInput, @NonNull TextView tvType, @NonNull ImageView imgType, @NonNull TextView loading, @NonNull TextView emptyText, @NonNull PagedGridView recycler) {
    this.root = root;
    this.btnClose = btnClose;
    this.close = close;
    this.btnSearch = btnSearch;
    this.searchInput = searchInput;
    this.tvType = tvType;
    this.imgType = imgType;
    this.loading = loading;
    this.emptyText = emptyText;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PexelsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PexelsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so that the call returns its own root. parent, when given,
    // only contributes layout parameters at this step.
    View root = inflater.inflate(R.layout.pexels_search, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PexelsSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one exit, with id naming the view that was
    // absent.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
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
      // The text field is looked up under search_input, not edt_search, so this holder binds only
      // layouts that use that id.
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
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
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.id.recycler;
      // The view under recycler must be a PagedGridView; any other type makes the assignment throw
      // ClassCastException.
      PagedGridView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      // Requires rootView to be a LinearLayout for the cast.
      return new PexelsSearchBinding((LinearLayout) rootView, btnClose, close, btnSearch, searchInput, tvType, imgType, loading, emptyText, recycler);
    }
    // For example, if only loading is missing, the first six lookups pass, id becomes
    // R.id.loading, and the message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
