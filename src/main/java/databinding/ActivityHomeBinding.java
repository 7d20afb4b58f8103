/*
 * Binds the activity_home layout: inflate builds the view tree and optionally adds it to a parent,
 * then bind looks up seven views by id and keeps them with the root. The constructor is private,
 * so instances come only through bind, and each one has all seven views; the first missing one
 * stops bind with a NullPointerException naming its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

/** Binds activity_home. */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView draftList;

  @NonNull
  public final TextView tvDraftTitle;

  @NonNull
  public final LinearLayout layoutDraft;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final LinearLayout layoutStart;

  @NonNull
  public final ImageView btnDrag;

  @NonNull
  public final ImageView btnTts;

  private ActivityHomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView draftList, @NonNull TextView tvDraftTitle, @NonNull LinearLayout layoutDraft, @NonNull ImageView btnSetting, @NonNull LinearLayout layoutStart, @NonNull ImageView btnDrag, @NonNull ImageView btnTts) {
    this.rootView = rootView;
    this.draftList = draftList;
    this.tvDraftTitle = tvDraftTitle;
    this.layoutDraft = layoutDraft;
    this.btnSetting = btnSetting;
    this.layoutStart = layoutStart;
    this.btnDrag = btnDrag;
    this.btnTts = btnTts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand afterwards; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break carries the id of the view that was
    // not found to the code after the block.
    missingId: {
      // The order of lookups decides which id is reported when several are missing: draft_list is
      // checked first, btn_tts last.
      id = R.id.draft_list;
      RecyclerView draftList = ViewBindings.findChildViewById(rootView, id);
      if (draftList == null) {
        break missingId;
      }

      id = R.id.tv_draft_title;
      TextView tvDraftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftTitle == null) {
        break missingId;
      }

      id = R.id.layout_draft;
      LinearLayout layoutDraft = ViewBindings.findChildViewById(rootView, id);
      if (layoutDraft == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.layout_start;
      LinearLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
        break missingId;
      }

      id = R.id.btn_drag;
      ImageView btnDrag = ViewBindings.findChildViewById(rootView, id);
      if (btnDrag == null) {
        break missingId;
      }

      id = R.id.btn_tts;
      ImageView btnTts = ViewBindings.findChildViewById(rootView, id);
      if (btnTts == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws a ClassCastException.
      return new ActivityHomeBinding((FrameLayout) rootView, draftList, tvDraftTitle, layoutDraft, btnSetting, layoutStart, btnDrag, btnTts);
    }
    // getResourceName gives the full package:type/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
