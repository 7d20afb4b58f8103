/*
 * Holds typed references to the views of the activity_setting layout. Either inflate overload
 * builds the view tree and hands its root to bind. bind resolves nine required ids in a fixed
 * order and constructs the binding only when all are found. Otherwise it throws, so a layout edit
 * that drops an id fails here rather than at first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bitvale.switcher.SwitcherX;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The layout root as cast by bind. getRoot returns it, so it is the view a caller attaches or
   * displays.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAdsorption;

  @NonNull
  public final LinearLayout btnAdsorptionVibrator;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnClear;

  @NonNull
  public final LinearLayout btnEmail;

  @NonNull
  public final LinearLayout btnPrivacyPolicy;

  @NonNull
  public final SwitcherX switcher;

  @NonNull
  public final SwitcherX switcherVibrator;

  @NonNull
  public final TextView tvVersion;

  public ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAdsorption, @NonNull LinearLayout btnAdsorptionVibrator,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnClear, @NonNull LinearLayout btnEmail,
      @NonNull LinearLayout btnPrivacyPolicy, @NonNull SwitcherX switcher,
      @NonNull SwitcherX switcherVibrator, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnAdsorption = btnAdsorption;
    this.btnAdsorptionVibrator = btnAdsorptionVibrator;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnEmail = btnEmail;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.switcher = switcher;
    this.switcherVibrator = switcherVibrator;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout params from it
    // without adding the view. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // ViewBindings.findChildViewById searches the root's children and their subtrees, not the root
    // itself. Each result is cast to the declared type, so a view of another class under the same
    // id throws ClassCastException. Example: if btn_clear is absent, the first three lookups
    // succeed and id holds R.id.btn_clear at the break.
    missingId: {
      id = R.id.btn_adsorption;
      LinearLayout btnAdsorption = ViewBindings.findChildViewById(rootView, id);
      if (btnAdsorption == null) {
        break missingId;
      }

      id = R.id.btn_adsorption_vibrator;
      LinearLayout btnAdsorptionVibrator = ViewBindings.findChildViewById(rootView, id);
      if (btnAdsorptionVibrator == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      LinearLayout btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_email;
      LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_privacy_policy;
      LinearLayout btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitcherX switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.switcher_vibrator;
      SwitcherX switcherVibrator = ViewBindings.findChildViewById(rootView, id);
      if (switcherVibrator == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, btnAdsorption,
          btnAdsorptionVibrator, btnBack, btnClear, btnEmail, btnPrivacyPolicy, switcher,
          switcherVibrator, tvVersion);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
