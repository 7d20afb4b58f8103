/*
 * Gives typed access to the parts of R.layout.clear_cache under a ConstraintLayout root: the
 * cancel and OK buttons, five checkboxes, five size texts and the view_hidden_in_cn view. bind is
 * the only way to build one, either directly or through inflate. It looks up the thirteen children
 * one at a time and throws on the first missing one, so a binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

/** Binds clear_cache. */
public final class ClearCacheBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewHiddenInCn;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final CheckBox cbImageCache;

  @NonNull
  public final CheckBox cbSettingE;

  @NonNull
  public final CheckBox cbSettingI;

  @NonNull
  public final CheckBox cbSettingJ;

  @NonNull
  public final CheckBox cbSettingF;

  @NonNull
  public final TextView tvSettingESize;

  @NonNull
  public final TextView tvSettingISize;

  @NonNull
  public final TextView tvSettingJSize;

  @NonNull
  public final TextView tvSettingFSize;

  @NonNull
  public final TextView tvImageCacheSize;

  /**
   * Private, so every instance has passed the lookups in bind.
   */
  private ClearCacheBinding(@NonNull ConstraintLayout rootView, @NonNull View viewHiddenInCn, @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull CheckBox cbImageCache, @NonNull CheckBox cbSettingE, @NonNull CheckBox cbSettingI, @NonNull CheckBox cbSettingJ, @NonNull CheckBox cbSettingF, @NonNull TextView tvSettingESize, @NonNull TextView tvSettingISize, @NonNull TextView tvSettingJSize, @NonNull TextView tvSettingFSize, @NonNull TextView tvImageCacheSize) {
    this.rootView = rootView;
    this.viewHiddenInCn = viewHiddenInCn;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cbImageCache = cbImageCache;
    this.cbSettingE = cbSettingE;
    this.cbSettingI = cbSettingI;
    this.cbSettingJ = cbSettingJ;
    this.cbSettingF = cbSettingF;
    this.tvSettingESize = tvSettingESize;
    this.tvSettingISize = tvSettingISize;
    this.tvSettingJSize = tvSettingJSize;
    this.tvSettingFSize = tvSettingFSize;
    this.tvImageCacheSize = tvImageCacheSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ClearCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. addView below attaches the root if
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.clear_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearCacheBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when one returns null and the block is left, id
    // names that view and no later view is looked up.
    missingId: {
      id = R.id.view_hidden_in_cn;
      View viewHiddenInCn = ViewBindings.findChildViewById(rootView, id);
      if (viewHiddenInCn == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Lookups run in a fixed order: view_hidden_in_cn, the two buttons, the five checkboxes,
      // then the five size texts. That order decides which ID the error names when several views
      // are absent.
      id = R.id.cb_image_cache;
      CheckBox cbImageCache = ViewBindings.findChildViewById(rootView, id);
      if (cbImageCache == null) {
        break missingId;
      }

      id = R.id.cb_setting_e;
      CheckBox cbSettingE = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingE == null) {
        break missingId;
      }

      id = R.id.cb_setting_i;
      CheckBox cbSettingI = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingI == null) {
        break missingId;
      }

      id = R.id.cb_setting_j;
      CheckBox cbSettingJ = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingJ == null) {
        break missingId;
      }

      id = R.id.cb_setting_f;
      CheckBox cbSettingF = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingF == null) {
        break missingId;
      }

      id = R.id.tv_setting_e_size;
      TextView tvSettingESize = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingESize == null) {
        break missingId;
      }

      id = R.id.tv_setting_i_size;
      TextView tvSettingISize = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingISize == null) {
        break missingId;
      }

      id = R.id.tv_setting_j_size;
      TextView tvSettingJSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingJSize == null) {
        break missingId;
      }

      id = R.id.tv_setting_f_size;
      TextView tvSettingFSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingFSize == null) {
        break missingId;
      }

      // This is the last lookup; passing it means every argument of the constructor call below is
      // a non-null view.
      id = R.id.tv_image_cache_size;
      TextView tvImageCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCacheSize == null) {
        break missingId;
      }

      // The cast needs rootView to be the ConstraintLayout root of clear_cache; any other type
      // throws ClassCastException rather than the NullPointerException used for missing views.
      return new ClearCacheBinding((ConstraintLayout) rootView, viewHiddenInCn, btnCancel, btnOk, cbImageCache, cbSettingE, cbSettingI, cbSettingJ, cbSettingF, tvSettingESize, tvSettingISize, tvSettingJSize, tvSettingFSize, tvImageCacheSize);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
