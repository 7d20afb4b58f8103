/*
 * Binds the color picker layout: a close button, a ColorPickerView, a hex text field, an edit
 * icon, a title bar and a color swatch view under a LinearLayout root. inflate creates the layout
 * and passes it to bind, which checks six child IDs in turn and builds the holder only when all
 * are present. Otherwise it throws, naming the first missing ID.
 */
package app.binding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jaredrummler.android.colorpicker.ColorPickerView;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ColorPickerFragmentBinding implements ViewBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ColorPickerView colorPicker;
    @NonNull
    public final EditText colorEdit;
    /**
     * Kept as a plain View with no cast, so v_color may be any widget type in the layout.
     */
    @NonNull
    public final View colorView;
    @NonNull
    public final ImageView editImage;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * The swatch view comes last in the parameters but is declared between colorEdit and editImage
     * among the fields; argument order here follows bind's lookup order.
     */
    public ColorPickerFragmentBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ColorPickerView colorPickerView, @NonNull EditText editText, @NonNull ImageView imageView2, @NonNull RelativeLayout relativeLayout, @NonNull View view) {
        this.rootLayout = linearLayout;
        this.closeButton = imageView;
        this.colorPicker = colorPickerView;
        this.colorEdit = editText;
        this.editImage = imageView2;
        this.titleLayout = relativeLayout;
        this.colorView = view;
    }

    @NonNull
    public static ColorPickerFragmentBinding bind(@NonNull View view) {
        View findChildViewById;
        // missingId always holds the ID currently being searched, so the throw after the nested
        // checks names the right view wherever the chain stops.
        int missingId = R.id.btn_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_close);
        if (imageView != null) {
            missingId = R.id.cpv_color_picker_view;
            ColorPickerView colorPickerView = (ColorPickerView) ViewBindings.findChildViewById(view, R.id.cpv_color_picker_view);
            if (colorPickerView != null) {
                missingId = R.id.edit_color;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.edit_color);
                if (editText != null) {
                    missingId = R.id.img_edit;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.img_edit);
                    if (imageView2 != null) {
                        missingId = R.id.layout_title;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layout_title);
                        // Two checks are folded into one condition. Because && short-circuits,
                        // missingId moves to v_color only after layout_title was found. A missing
                        // layout_title therefore leaves missingId at R.id.layout_title, and a
                        // missing v_color sets it to R.id.v_color before the search returns null.
                        if (relativeLayout != null && (findChildViewById = ViewBindings.findChildViewById(view, (missingId = R.id.v_color))) != null) {
                            // The root is cast to LinearLayout here, so the layout's top element
                            // must be one.
                            return new ColorPickerFragmentBinding((LinearLayout) view, imageView, colorPickerView, editText, imageView2, relativeLayout, findChildViewById);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ColorPickerFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout parameters are not tied to any container.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ColorPickerFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout parameters; attachment happens through addView and needs
        // a non-null parent when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_color_picker, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
