/*
 * Binds the adapter_arguments item layout, whose LinearLayout root holds a single TextView. bind
 * takes the root itself as the layout field and looks up only the text view by ID, throwing a
 * NullPointerException with the resource name when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ArgumentsAdapterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView text;

  public ArgumentsAdapterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.layout = layout;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArgumentsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArgumentsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater so the returned view is the row root; bind casts it
    // to LinearLayout.
    View root = inflater.inflate(
        video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R.layout.adapter_arguments, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArgumentsAdapterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // layout is the root itself, not a looked-up child, so it can never be missing; a root that
      // is not a LinearLayout throws ClassCastException here instead.
      LinearLayout layout = (LinearLayout) rootView;

      // This ID is taken from the imported R class, while the layout resource above is named
      // through the app's fully qualified R.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView and layout end up as the same object, passed twice to the constructor.
      return new ArgumentsAdapterBinding((LinearLayout) rootView, layout, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
