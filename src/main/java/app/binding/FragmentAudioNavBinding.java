/*
 * Binds the fragment_audio_nav layout: a FrameLayout root with a close ImageView, a
 * FragmentContainerView and seven LinearLayout entries for effect, extract, file select, local,
 * online, recorder and tts. Each inflate overload ends in bind, which checks the nine children one
 * at a time and builds the binding only if every one is found; otherwise it throws with the first
 * missing id's name. The binding keeps no state beyond these final references, fixed at
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

public final class FragmentAudioNavBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up under btn_close, so the field name and the layout id differ.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * Found under an id from a library's R class, not this package's R, so bind needs a descendant
   * carrying that id.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout layoutEffect;

  @NonNull
  public final LinearLayout layoutExtract;

  @NonNull
  public final LinearLayout layoutFileSelect;

  @NonNull
  public final LinearLayout layoutLocal;

  @NonNull
  public final LinearLayout layoutOnline;

  @NonNull
  public final LinearLayout layoutRecorder;

  @NonNull
  public final LinearLayout layoutTts;

  public FragmentAudioNavBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LinearLayout layoutEffect,
      @NonNull LinearLayout layoutExtract, @NonNull LinearLayout layoutFileSelect,
      @NonNull LinearLayout layoutLocal, @NonNull LinearLayout layoutOnline,
      @NonNull LinearLayout layoutRecorder, @NonNull LinearLayout layoutTts) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.fragmentContainer = fragmentContainer;
    this.layoutEffect = layoutEffect;
    this.layoutExtract = layoutExtract;
    this.layoutFileSelect = layoutFileSelect;
    this.layoutLocal = layoutLocal;
    this.layoutOnline = layoutOnline;
    this.layoutRecorder = layoutRecorder;
    this.layoutTts = layoutTts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. Adding to it is left to addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_audio_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioNavBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in declaration order, each setting id first, and the first null breaks out
    // with id naming that view. For example, a layout lacking layout_online and layout_tts reports
    // layout_online, since the tts lookup is never reached.
    missingId: {
      id = R.id.btn_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.luck.picture.lib.R.id.fragment_container_view_tag;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layout_effect;
      LinearLayout layoutEffect = ViewBindings.findChildViewById(rootView, id);
      if (layoutEffect == null) {
        break missingId;
      }

      id = R.id.layout_extract;
      LinearLayout layoutExtract = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtract == null) {
        break missingId;
      }

      id = R.id.layout_file_select;
      LinearLayout layoutFileSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutFileSelect == null) {
        break missingId;
      }

      id = R.id.layout_local;
      LinearLayout layoutLocal = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocal == null) {
        break missingId;
      }

      id = R.id.layout_online;
      LinearLayout layoutOnline = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnline == null) {
        break missingId;
      }

      id = R.id.layout_recorder;
      LinearLayout layoutRecorder = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecorder == null) {
        break missingId;
      }

      id = R.id.layout_tts;
      LinearLayout layoutTts = ViewBindings.findChildViewById(rootView, id);
      if (layoutTts == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout root; all nine children are non-null at this point.
      return new FragmentAudioNavBinding((FrameLayout) rootView, closeButton, fragmentContainer,
          layoutEffect, layoutExtract, layoutFileSelect, layoutLocal, layoutOnline, layoutRecorder,
          layoutTts);
    }
    // Resources.getResourceName gives a package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
