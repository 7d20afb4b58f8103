/*
 * Gives typed access to the thirteen child views of R.layout.dialog_tts under its LinearLayout
 * root. These are a NiceSpinner, an error text, success and content layouts, start, OK, play, back
 * and report buttons, a file name text, two seek bars and a text field. bind, reached directly or
 * through inflate, is the only way to build one. It stops at the first missing child and throws
 * with that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.angmarch.views.NiceSpinner;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

/** Binds dialog_tts. */
public final class DialogTtsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NiceSpinner niceSpinner;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBar seekBar2;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnReportComplaints;

  /**
   * Private, so every instance comes from bind with all thirteen children found.
   */
  private DialogTtsBinding(@NonNull LinearLayout rootView, @NonNull NiceSpinner niceSpinner, @NonNull TextView errorText, @NonNull LinearLayout successLayout, @NonNull LinearLayout contentLayout, @NonNull TextView btnStart, @NonNull TextView btnOk, @NonNull ImageView btnPlay, @NonNull TextView fileNameText, @NonNull SeekBar seekBar, @NonNull SeekBar seekBar2, @NonNull EditText editContent, @NonNull ImageView btnBack, @NonNull TextView btnReportComplaints) {
    this.rootView = rootView;
    this.niceSpinner = niceSpinner;
    this.errorText = errorText;
    this.successLayout = successLayout;
    this.contentLayout = contentLayout;
    this.btnStart = btnStart;
    this.btnOk = btnOk;
    this.btnPlay = btnPlay;
    this.fileNameText = fileNameText;
    this.seekBar = seekBar;
    this.seekBar2 = seekBar2;
    this.editContent = editContent;
    this.btnBack = btnBack;
    this.btnReportComplaints = btnReportComplaints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTtsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root has no layout parameters from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; addView below attaches the root when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_tts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTtsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup; a null result leaves the block with id still naming
    // that view, and the views after it are not looked up.
    missingId: {
      id = R.id.nice_spinner;
      // The view under nice_spinner must be a NiceSpinner, or this typed assignment throws
      // ClassCastException.
      NiceSpinner niceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (niceSpinner == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.success_layout;
      LinearLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.btn_start;
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.file_name_text;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      // seek_bar and seek_bar2 are both plain SeekBar and are checked in that order.
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar2;
      SeekBar seekBar2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBar2 == null) {
        break missingId;
      }

      // The text field is looked up after both seek bars; the order decides which ID is reported
      // when several views are missing.
      id = R.id.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_report_complaints;
      TextView btnReportComplaints = ViewBindings.findChildViewById(rootView, id);
      if (btnReportComplaints == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views; the cast needs rootView to be a
      // LinearLayout.
      return new DialogTtsBinding((LinearLayout) rootView, niceSpinner, errorText, successLayout, contentLayout, btnStart, btnOk, btnPlay, fileNameText, seekBar, seekBar2, editContent, btnBack, btnReportComplaints);
    }
    // The message uses the resource name of id, not the raw number, so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
