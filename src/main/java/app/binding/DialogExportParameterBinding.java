/*
 * Gives typed field access to every required view of the dialog_export_parameter layout, covering
 * the audio, video and GIF sections, their value editors and drop-down arrows, and the export and
 * cancel buttons. The static inflate overloads create the view tree, and bind looks up thirty-one
 * child ids one after another. The binding is built only when every lookup succeeds. The first id
 * that cannot be found ends bind with a NullPointerException that names it, so the Java fields and
 * the XML ids must be kept in step. The fields are final and assigned once, so a binding always
 * reflects the tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bitvale.switcher.SwitcherX;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

public final class DialogExportParameterBinding implements ViewBinding {
  /**
   * Root of the inflated dialog. bind casts it, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAudio;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnDownAudioBitRate;

  @NonNull
  public final ImageView btnDownAudioSampleRate;

  @NonNull
  public final ImageView btnDownVideoBitRate;

  @NonNull
  public final ImageView btnDownVideoEncoder;

  @NonNull
  public final ImageView btnDownVideoFrameRate;

  @NonNull
  public final ImageView btnDownVideoResolutionRatio;

  @NonNull
  public final TextView btnExport;

  @NonNull
  public final LinearLayout btnGif;

  @NonNull
  public final LinearLayout btnVideo;

  @NonNull
  public final EditText editTextAudioBitRate;

  @NonNull
  public final EditText editTextAudioSampleRate;

  @NonNull
  public final EditText editTextVideoBitRate;

  @NonNull
  public final EditText editTextVideoEncoder;

  @NonNull
  public final EditText editTextVideoFrameRate;

  @NonNull
  public final EditText editTextVideoResolutionRatio;

  /**
   * Unlike the other fields, this one is resolved through the id constant of the picture-selector
   * library's R class rather than the app's. The layout's view must carry an id that matches that
   * constant.
   */
  @NonNull
  public final LinearLayout pickerLayout;

  @NonNull
  public final LinearLayout layoutAudio0;

  @NonNull
  public final LinearLayout layoutAudio1;

  @NonNull
  public final LinearLayout layoutGif;

  @NonNull
  public final LinearLayout layoutVideo0;

  @NonNull
  public final LinearLayout layoutVideo1;

  @NonNull
  public final LinearLayout layoutVideoBitRate;

  @NonNull
  public final LinearLayout layoutVideoEncoder;

  /**
   * The three line fields and linear1 are typed as plain View, so any view class under those ids
   * passes the lookup. The other fields require the exact declared class or a subclass.
   */
  @NonNull
  public final View lineAudio;

  @NonNull
  public final View lineGif;

  @NonNull
  public final View lineVideo;

  @NonNull
  public final View linear1;

  /**
   * Shares the name switcher with ActivitySettingBinding. Each binding only searches its own
   * layout's tree, so the same id in two layouts does not conflict.
   */
  @NonNull
  public final SwitcherX switcher;

  @NonNull
  public final SwitcherX switcherTransparent;

  /**
   * Stores each argument in its field without checks. A caller that builds a binding directly,
   * rather than through bind, is responsible for the non-null contract the annotations declare.
   */
  public DialogExportParameterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAudio, @NonNull TextView btnCancel,
      @NonNull ImageView btnDownAudioBitRate, @NonNull ImageView btnDownAudioSampleRate,
      @NonNull ImageView btnDownVideoBitRate, @NonNull ImageView btnDownVideoEncoder,
      @NonNull ImageView btnDownVideoFrameRate, @NonNull ImageView btnDownVideoResolutionRatio,
      @NonNull TextView btnExport, @NonNull LinearLayout btnGif, @NonNull LinearLayout btnVideo,
      @NonNull EditText editTextAudioBitRate, @NonNull EditText editTextAudioSampleRate,
      @NonNull EditText editTextVideoBitRate, @NonNull EditText editTextVideoEncoder,
      @NonNull EditText editTextVideoFrameRate, @NonNull EditText editTextVideoResolutionRatio,
      @NonNull LinearLayout pickerLayout, @NonNull LinearLayout layoutAudio0,
      @NonNull LinearLayout layoutAudio1, @NonNull LinearLayout layoutGif,
      @NonNull LinearLayout layoutVideo0, @NonNull LinearLayout layoutVideo1,
      @NonNull LinearLayout layoutVideoBitRate, @NonNull LinearLayout layoutVideoEncoder,
      @NonNull View lineAudio, @NonNull View lineGif, @NonNull View lineVideo,
      @NonNull View linear1, @NonNull SwitcherX switcher, @NonNull SwitcherX switcherTransparent) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnCancel = btnCancel;
    this.btnDownAudioBitRate = btnDownAudioBitRate;
    this.btnDownAudioSampleRate = btnDownAudioSampleRate;
    this.btnDownVideoBitRate = btnDownVideoBitRate;
    this.btnDownVideoEncoder = btnDownVideoEncoder;
    this.btnDownVideoFrameRate = btnDownVideoFrameRate;
    this.btnDownVideoResolutionRatio = btnDownVideoResolutionRatio;
    this.btnExport = btnExport;
    this.btnGif = btnGif;
    this.btnVideo = btnVideo;
    this.editTextAudioBitRate = editTextAudioBitRate;
    this.editTextAudioSampleRate = editTextAudioSampleRate;
    this.editTextVideoBitRate = editTextVideoBitRate;
    this.editTextVideoEncoder = editTextVideoEncoder;
    this.editTextVideoFrameRate = editTextVideoFrameRate;
    this.editTextVideoResolutionRatio = editTextVideoResolutionRatio;
    this.pickerLayout = pickerLayout;
    this.layoutAudio0 = layoutAudio0;
    this.layoutAudio1 = layoutAudio1;
    this.layoutGif = layoutGif;
    this.layoutVideo0 = layoutVideo0;
    this.layoutVideo1 = layoutVideo1;
    this.layoutVideoBitRate = layoutVideoBitRate;
    this.layoutVideoEncoder = layoutVideoEncoder;
    this.lineAudio = lineAudio;
    this.lineGif = lineGif;
    this.lineVideo = lineVideo;
    this.linear1 = linear1;
    this.switcher = switcher;
    this.switcherTransparent = switcherTransparent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportParameterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the dialog root carries no
    // container-derived layout params. This fits a view that is later placed by whatever shows the
    // dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding manually keeps the inflate call the same in
    // both cases. Only the addView step depends on the flag. A true flag with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_export_parameter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportParameterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the order of the field declarations, and the first null breaks out. If
    // several views are missing, only the earliest in this order is reported.
    missingId: {
      // Example: if btn_audio and btn_gif were both removed from the XML, bind stops here with id
      // equal to R.id.btn_audio. The message names btn_audio and does not mention btn_gif.
      id = R.id.btn_audio;
      LinearLayout btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_down_audio_bit_rate;
      ImageView btnDownAudioBitRate = ViewBindings.findChildViewById(rootView, id);
      if (btnDownAudioBitRate == null) {
        break missingId;
      }

      id = R.id.btn_down_audio_sample_rate;
      ImageView btnDownAudioSampleRate = ViewBindings.findChildViewById(rootView, id);
      if (btnDownAudioSampleRate == null) {
        break missingId;
      }

      id = R.id.btn_down_video_bit_rate;
      ImageView btnDownVideoBitRate = ViewBindings.findChildViewById(rootView, id);
      if (btnDownVideoBitRate == null) {
        break missingId;
      }

      id = R.id.btn_down_video_encoder;
      ImageView btnDownVideoEncoder = ViewBindings.findChildViewById(rootView, id);
      if (btnDownVideoEncoder == null) {
        break missingId;
      }

      id = R.id.btn_down_video_frame_rate;
      ImageView btnDownVideoFrameRate = ViewBindings.findChildViewById(rootView, id);
      if (btnDownVideoFrameRate == null) {
        break missingId;
      }

      id = R.id.btn_down_video_resolution_ratio;
      ImageView btnDownVideoResolutionRatio = ViewBindings.findChildViewById(rootView, id);
      if (btnDownVideoResolutionRatio == null) {
        break missingId;
      }

      id = R.id.btn_export;
      TextView btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btn_gif;
      LinearLayout btnGif = ViewBindings.findChildViewById(rootView, id);
      if (btnGif == null) {
        break missingId;
      }

      id = R.id.btn_video;
      LinearLayout btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      // The six editors are typed as EditText. A layout that replaced one with a plain TextView
      // under the same id would throw ClassCastException at that assignment rather than reach the
      // missing-id path.
      id = R.id.edit_text_audio_bit_rate;
      EditText editTextAudioBitRate = ViewBindings.findChildViewById(rootView, id);
      if (editTextAudioBitRate == null) {
        break missingId;
      }

      id = R.id.edit_text_audio_sample_rate;
      EditText editTextAudioSampleRate = ViewBindings.findChildViewById(rootView, id);
      if (editTextAudioSampleRate == null) {
        break missingId;
      }

      id = R.id.edit_text_video_bit_rate;
      EditText editTextVideoBitRate = ViewBindings.findChildViewById(rootView, id);
      if (editTextVideoBitRate == null) {
        break missingId;
      }

      id = R.id.edit_text_video_encoder;
      EditText editTextVideoEncoder = ViewBindings.findChildViewById(rootView, id);
      if (editTextVideoEncoder == null) {
        break missingId;
      }

      id = R.id.edit_text_video_frame_rate;
      EditText editTextVideoFrameRate = ViewBindings.findChildViewById(rootView, id);
      if (editTextVideoFrameRate == null) {
        break missingId;
      }

      id = R.id.edit_text_video_resolution_ratio;
      EditText editTextVideoResolutionRatio = ViewBindings.findChildViewById(rootView, id);
      if (editTextVideoResolutionRatio == null) {
        break missingId;
      }

      // The id constant here comes from the library's R class, so a change in that library's ids
      // affects this lookup without any edit to this file.
      id = com.luck.picture.lib.R.id.layout;
      LinearLayout pickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = R.id.layout_audio_0;
      LinearLayout layoutAudio0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio0 == null) {
        break missingId;
      }

      id = R.id.layout_audio_1;
      LinearLayout layoutAudio1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio1 == null) {
        break missingId;
      }

      id = R.id.layout_gif;
      LinearLayout layoutGif = ViewBindings.findChildViewById(rootView, id);
      if (layoutGif == null) {
        break missingId;
      }

      id = R.id.layout_video_0;
      LinearLayout layoutVideo0 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo0 == null) {
        break missingId;
      }

      id = R.id.layout_video_1;
      LinearLayout layoutVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo1 == null) {
        break missingId;
      }

      id = R.id.layout_video_bit_rate;
      LinearLayout layoutVideoBitRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoBitRate == null) {
        break missingId;
      }

      id = R.id.layout_video_encoder;
      LinearLayout layoutVideoEncoder = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoEncoder == null) {
        break missingId;
      }

      id = R.id.line_audio;
      View lineAudio = ViewBindings.findChildViewById(rootView, id);
      if (lineAudio == null) {
        break missingId;
      }

      id = R.id.line_gif;
      View lineGif = ViewBindings.findChildViewById(rootView, id);
      if (lineGif == null) {
        break missingId;
      }

      id = R.id.line_video;
      View lineVideo = ViewBindings.findChildViewById(rootView, id);
      if (lineVideo == null) {
        break missingId;
      }

      // Declared as a plain View here, so only the presence of the id is checked, not the view's
      // class.
      id = R.id.linear1;
      View linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.switcher;
      SwitcherX switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.switcher_transparent;
      SwitcherX switcherTransparent = ViewBindings.findChildViewById(rootView, id);
      if (switcherTransparent == null) {
        break missingId;
      }

      // Reached only when all thirty-one locals are non-null. The argument order must match the
      // constructor's parameter order exactly, because several neighbouring parameters share a
      // type and a swap would still compile.
      return new DialogExportParameterBinding((LinearLayout) rootView, btnAudio, btnCancel,
          btnDownAudioBitRate, btnDownAudioSampleRate, btnDownVideoBitRate, btnDownVideoEncoder,
          btnDownVideoFrameRate, btnDownVideoResolutionRatio, btnExport, btnGif, btnVideo,
          editTextAudioBitRate, editTextAudioSampleRate, editTextVideoBitRate, editTextVideoEncoder,
          editTextVideoFrameRate, editTextVideoResolutionRatio, pickerLayout, layoutAudio0,
          layoutAudio1, layoutGif, layoutVideo0, layoutVideo1, layoutVideoBitRate,
          layoutVideoEncoder, lineAudio, lineGif, lineVideo, linear1, switcher,
          switcherTransparent);
    }
    // id still holds the value set just before the failed lookup. The message therefore names the
    // view that is missing, in its package:type/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
