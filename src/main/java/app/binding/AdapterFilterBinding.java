/*
 * Binds the views of the adapter_filter layout: a RoundImageView, a name TextView and a selection
 * View under a ConstraintLayout root. Both inflate overloads end in bind, which can also be called
 * on a root inflated elsewhere. bind looks up the three children by id and returns a binding
 * holding all of them, or throws if any is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvarix.widget.RoundImageView;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

public final class AdapterFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView imageView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View selectView;

  public AdapterFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView imageView, @NonNull TextView nameText, @NonNull View selectView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nameText = nameText;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false lets the parent supply layout params without
    // adding the view. The add happens below only on request, and the root passed to bind is the
    // inflated layout itself, not the parent.
    View root = inflater.inflate(R.layout.adapter_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found, checked
    // in the order image, name, select.
    missingId: {
      id = R.id.image_view;
      RoundImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.view_select;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      return new AdapterFilterBinding((ConstraintLayout) rootView, imageView, nameText, selectView
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
