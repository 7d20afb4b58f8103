/*
 * Binds the music_search screen. Its LinearLayout root holds two image views named btn_close and
 * close, a search button and input, two text views named loading_layout and empty_view, a
 * SmartRefreshLayout and a RecyclerView. inflate creates the tree and calls bind, which resolves
 * all eight children by id in a fixed order before building the binding. The first missing child
 * aborts with an exception naming it. Because fields are final and all are checked, every
 * reference in a returned binding is non-null.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

/**
 * Binding for music_search.
 */
public final class MusicSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView btnClose;

  /**
   * Separate from btnClose; it is bound to its own id, close, and both must be present for bind to
   * succeed.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final EditText searchInput;

  /**
   * Typed as TextView, so the view with id loading_layout must be a TextView or a subclass of it;
   * a plain layout container there would fail at assignment in bind.
   */
  @NonNull
  public final TextView loadingLayout;

  @NonNull
  public final TextView emptyView;

  /**
   * The list is looked up on its own id, so it is reached directly rather than through this
   * refresh container.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Assigns all nine views without checking them; bind is the path that verifies each one exists.
   */
  public MusicSearchBinding(@NonNull LinearLayout root, @NonNull ImageView btnClose, @NonNull ImageView close, @NonNull ImageView btnSearch, @NonNull EditText searchInput, @NonNull TextView loadingLayout, @NonNull TextView emptyView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.btnClose = btnClose;
    this.close = close;
    this.btnSearch = btnSearch;
    this.searchInput = searchInput;
    this.loadingLayout = loadingLayout;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MusicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached with parent's layout params; returning the root lets bind search this
    // layout's children.
    View root = inflater.inflate(R.layout.music_search, parent, false);
    // addView is called directly on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for error reports: the first absent id wins. For example, if empty_view and
      // recycler_view are both missing, the lookups stop at empty_view, id is R.id.empty_view, and
      // recycler_view is never searched.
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
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.loading_layout;
      TextView loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MusicSearchBinding((LinearLayout) rootView, btnClose, close, btnSearch, searchInput, loadingLayout, emptyView, refreshLayout, recyclerView);
    }
    // id is the failed lookup's id here, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
