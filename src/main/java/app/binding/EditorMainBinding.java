/*
 * Binds the main editor screen: five toolbar image buttons, three frame containers, a fragment
 * container, a part check-box view, a multi-track timeline, a part play view, a render surface and
 * three text labels, all under a LinearLayout root. Either inflate overload builds the layout and
 * hands it to bind. bind looks up sixteen child IDs in a fixed order and only constructs the
 * holder once every one is found. The first ID that comes back null is reported by name in a
 * NullPointerException. Fields are final, so one instance stays tied to one inflated view tree.
 */
package app.binding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import com.example.myapplication.widgets.PartCheckBoxView;
import com.example.myapplication.widgets.PartPlayView;
import com.example.myapplication.widgets.track.multitrack.MultiTrackView;
import com.brarotia.xz.garvenix.graphics.MyRajawaliSurfaceView;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditorMainBinding implements ViewBinding {
    @NonNull
    public final TextView angleText;
    /**
     * Filled from the button_container ID in another package's R class, not the app's own R.
     */
    @NonNull
    public final FrameLayout buttonContainer;
    @NonNull
    public final PartCheckBoxView checkBoxView;
    @NonNull
    public final ImageView closeButton;
    /**
     * Filled from the fragment_container_view_tag ID in another package's R class, so the layout
     * must give the container that same ID.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final MultiTrackView multiTrackView;
    @NonNull
    public final PartPlayView playView;
    @NonNull
    public final ImageView playerButton;
    /**
     * Filled from R.id.tv_duration; angleText uses tv_angle and timeText uses tv_time.
     */
    @NonNull
    public final TextView durationText;
    @NonNull
    public final ImageView exportButton;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView restoreButton;
    @NonNull
    public final ImageView revokeButton;
    @NonNull
    public final MyRajawaliSurfaceView surfaceView;
    @NonNull
    public final FrameLayout surfaceLayout;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final FrameLayout videoBgFrame;

    /**
     * Seventeen positional arguments: the root, then the children in bind's lookup order. The
     * three TextViews map angle, duration, then time. The three FrameLayouts map button container,
     * video background, then surface layout. Swapping two arguments of the same type would compile
     * but bind the wrong widgets.
     */
    public EditorMainBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull FrameLayout frameLayout, @NonNull PartCheckBoxView partCheckBoxView, @NonNull FragmentContainerView fragmentContainerView, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull MultiTrackView multiTrackView, @NonNull PartPlayView partPlayView, @NonNull MyRajawaliSurfaceView myRajawaliSurfaceView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootLayout = linearLayout;
        this.closeButton = imageView;
        this.exportButton = imageView2;
        this.playerButton = imageView3;
        this.restoreButton = imageView4;
        this.revokeButton = imageView5;
        this.buttonContainer = frameLayout;
        this.checkBoxView = partCheckBoxView;
        this.fragmentContainer = fragmentContainerView;
        this.videoBgFrame = frameLayout2;
        this.surfaceLayout = frameLayout3;
        this.multiTrackView = multiTrackView;
        this.playView = partPlayView;
        this.surfaceView = myRajawaliSurfaceView;
        this.angleText = textView;
        this.durationText = textView2;
        this.timeText = textView3;
    }

    @NonNull
    public static EditorMainBinding bind(@NonNull View view) {
        // missingId is reassigned before each of the sixteen searches, so the final throw always
        // names the search that failed. For example, a layout lacking frame_video_bg fails naming
        // R.id.frame_video_bg after eight successful lookups, and the other seven are never
        // searched.
        int missingId = R.id.btn_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_close);
        if (imageView != null) {
            missingId = R.id.btn_export;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_export);
            if (imageView2 != null) {
                missingId = R.id.btn_player;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_player);
                if (imageView3 != null) {
                    missingId = R.id.btn_restore;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_restore);
                    if (imageView4 != null) {
                        missingId = R.id.btn_revoke;
                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_revoke);
                        if (imageView5 != null) {
                            // This lookup and its error name use the ID constant from another
                            // package's R class. Any change to the layout's ID must match that
                            // constant, or bind fails here.
                            missingId = com.huawei.hms.base.hmscoreinstaller.R.id.button_container;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, com.huawei.hms.base.hmscoreinstaller.R.id.button_container);
                            if (frameLayout != null) {
                                missingId = R.id.check_box_view;
                                PartCheckBoxView partCheckBoxView = (PartCheckBoxView) ViewBindings.findChildViewById(view, R.id.check_box_view);
                                if (partCheckBoxView != null) {
                                    // The fragment container is also found through another
                                    // package's R constant; like every other lookup, it is cast to
                                    // the expected class.
                                    missingId = com.luck.picture.lib.R.id.fragment_container_view_tag;
                                    FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, com.luck.picture.lib.R.id.fragment_container_view_tag);
                                    if (fragmentContainerView != null) {
                                        missingId = R.id.frame_video_bg;
                                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frame_video_bg);
                                        if (frameLayout2 != null) {
                                            missingId = R.id.layout_surface_view;
                                            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_surface_view);
                                            if (frameLayout3 != null) {
                                                missingId = R.id.multi_track_view;
                                                MultiTrackView multiTrackView = (MultiTrackView) ViewBindings.findChildViewById(view, R.id.multi_track_view);
                                                if (multiTrackView != null) {
                                                    missingId = R.id.play_view;
                                                    PartPlayView partPlayView = (PartPlayView) ViewBindings.findChildViewById(view, R.id.play_view);
                                                    if (partPlayView != null) {
                                                        missingId = R.id.surface_view;
                                                        // The surface is cast to MyRajawaliSurfaceView, so
                                                        // the widget under R.id.surface_view must be that
                                                        // class or a subclass, or ClassCastException is
                                                        // thrown.
                                                        MyRajawaliSurfaceView myRajawaliSurfaceView = (MyRajawaliSurfaceView) ViewBindings.findChildViewById(view, R.id.surface_view);
                                                        if (myRajawaliSurfaceView != null) {
                                                            missingId = R.id.tv_angle;
                                                            // Three TextViews are found in turn: tv_angle,
                                                            // tv_duration and tv_time. The numbered locals keep
                                                            // that order into the constructor.
                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_angle);
                                                            if (textView != null) {
                                                                missingId = R.id.tv_duration;
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_duration);
                                                                if (textView2 != null) {
                                                                    missingId = R.id.tv_time;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_time);
                                                                    if (textView3 != null) {
                                                                        // Reached only when all sixteen lookups returned
                                                                        // views. The root is cast to LinearLayout, so a
                                                                        // different top element type throws
                                                                        // ClassCastException here.
                                                                        return new EditorMainBinding((LinearLayout) view, imageView, imageView2, imageView3, imageView4, imageView5, frameLayout, partCheckBoxView, fragmentContainerView, frameLayout2, frameLayout3, multiTrackView, partPlayView, myRajawaliSurfaceView, textView, textView2, textView3);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any guard fails; getResourceName expands the stored numeric ID into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static EditorMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent, so the root's layout parameters are not resolved against any container,
        // and the view stays detached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static EditorMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches; the parent only shapes layout parameters. With
        // attachToParent true, the parent must be non-null or addView throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
