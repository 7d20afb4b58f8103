/*
 * Binds the audio recorder layout to typed fields: a close button, a record button, a time label
 * and a wave line view under a ConstraintLayout root. Both inflate overloads build the layout and
 * pass it to bind. bind looks up each child by ID and builds the holder only when all of them are
 * found. Callers that already hold an inflated view can call bind directly.
 */
package app.binding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import jaygoo.widget.wlv.WaveLineView;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AudioRecorderBinding implements ViewBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView recorderButton;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final WaveLineView waveView;

    /**
     * Stores the views as given, with no null checks. bind only calls this after every lookup has
     * returned a view.
     */
    public AudioRecorderBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull WaveLineView waveLineView) {
        this.rootLayout = constraintLayout;
        this.closeButton = imageView;
        this.recorderButton = imageView2;
        this.timeText = textView;
        this.waveView = waveLineView;
    }

    @NonNull
    public static AudioRecorderBinding bind(@NonNull View view) {
        // missingId is moved to each ID just before that ID is searched, so the exception below
        // names the first absent view. For example, a layout without tv_time fails naming
        // R.id.tv_time, and waveLineView is never searched.
        int missingId = R.id.btn_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_close);
        if (imageView != null) {
            missingId = R.id.btn_recorder;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_recorder);
            if (imageView2 != null) {
                missingId = R.id.tv_time;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_time);
                if (textView != null) {
                    missingId = R.id.waveLineView;
                    WaveLineView waveLineView = (WaveLineView) ViewBindings.findChildViewById(view, R.id.waveLineView);
                    if (waveLineView != null) {
                        // The root itself is cast, so a layout whose top element is not a
                        // ConstraintLayout throws ClassCastException here instead of the
                        // missing-view error.
                        return new AudioRecorderBinding((ConstraintLayout) view, imageView, imageView2, textView, waveLineView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static AudioRecorderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the root's layout parameters are not resolved against any container,
        // and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static AudioRecorderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done by the addView below.
        // Passing attachToParent true with a null parent makes addView throw NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.fragment_audio_recorder, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
