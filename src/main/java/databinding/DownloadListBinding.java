/*
 * Binds the download_list screen: a LinearLayout root with a back button, a title, a search field
 * and button, and a RecyclerView. inflate creates the views and passes the root to bind. bind
 * resolves the five children by id in order, then builds the binding. A missing child ends the
 * process with an exception naming that id, so a returned binding always has every field set.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

/**
 * Binding for download_list.
 */
public final class DownloadListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Stores the six views as passed; bind is the caller that guarantees none is null.
   */
  public DownloadListBinding(@NonNull LinearLayout root, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull EditText etSearch, @NonNull ImageView btnSearch, @NonNull RecyclerView rvList) {
    this.root = root;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.etSearch = etSearch;
    this.btnSearch = btnSearch;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached but with parent's layout params; returning the root rather than parent is
    // what lets bind search this layout's own children.
    View root = inflater.inflate(R.layout.download_list, parent, false);
    // A true attachToParent calls addView on parent, so parent must not be null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched in order back, title, search field, search button, list. If rv_list alone is
      // absent, the four earlier lookups succeed and id ends as R.id.rv_list, which the message
      // reports.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here.
      return new DownloadListBinding((LinearLayout) rootView, btnBack, tvTitle, etSearch, btnSearch, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
