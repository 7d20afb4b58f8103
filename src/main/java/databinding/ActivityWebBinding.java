/*
 * Holds direct references to the views of the activity_web2 layout: a URL field, navigation and
 * download buttons, a progress bar, a hint panel with its own close button, a home panel with a
 * list, and a frame container. Callers either inflate the layout or pass in an already inflated
 * view, and both paths end in bind, which looks up each child by id. bind then hands the views to
 * the constructor. Every field is final and set once, so a binding always points at the views of
 * one inflated tree.
 */
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Binding for activity_web2.
 */
public final class ActivityWebBinding implements ViewBinding {
  /**
   * The outer view of the layout; getRoot returns it, and bind casts the view it is given to this
   * type.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ImageView btnDownloading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout layoutHint;

  @NonNull
  public final ImageView btnCloseHint;

  @NonNull
  public final LinearLayout layoutHome;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout webViewPar;

  /**
   * Stores the thirteen views exactly as passed, with no checks of its own; bind is the path that
   * confirms each one exists before calling this.
   */
  public ActivityWebBinding(@NonNull LinearLayout root, @NonNull ImageView btnClose, @NonNull ImageView btnBack, @NonNull ImageView btnHome, @NonNull EditText etUrl, @NonNull ImageView btnDownload, @NonNull ImageView btnDownloading, @NonNull ProgressBar progressBar, @NonNull LinearLayout layoutHint, @NonNull ImageView btnCloseHint, @NonNull LinearLayout layoutHome, @NonNull RecyclerView recyclerView, @NonNull FrameLayout webViewPar) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.etUrl = etUrl;
    this.btnDownload = btnDownload;
    this.btnDownloading = btnDownloading;
    this.progressBar = progressBar;
    this.layoutHint = layoutHint;
    this.btnCloseHint = btnCloseHint;
    this.layoutHome = layoutHome;
    this.recyclerView = recyclerView;
    this.webViewPar = webViewPar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it; with true the inflater would return parent, and bind would then
    // receive the container instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_web2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null breaks out of the block. For example,
      // if et_url is absent, the three buttons before it are found, id is left as R.id.et_url, and
      // the exception names that resource.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }
      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }
      id = R.id.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }
      id = R.id.btn_download;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }
      id = R.id.btn_downloading;
      ImageView btnDownloading = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloading == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.layout_hint;
      LinearLayout layoutHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutHint == null) {
        break missingId;
      }
      id = R.id.btn_close_hint;
      ImageView btnCloseHint = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseHint == null) {
        break missingId;
      }
      id = R.id.layout_home;
      LinearLayout layoutHome = ViewBindings.findChildViewById(rootView, id);
      if (layoutHome == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.web_view_par;
      FrameLayout webViewPar = ViewBindings.findChildViewById(rootView, id);
      if (webViewPar == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout; a root of any other type fails here with
      // ClassCastException.
      return new ActivityWebBinding((LinearLayout) rootView, btnClose, btnBack, btnHome, etUrl, btnDownload, btnDownloading, progressBar, layoutHint, btnCloseHint, layoutHome, recyclerView, webViewPar);
    }
    // getResourceName turns the numeric id into its package:type/name text, so the message names
    // the missing view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
