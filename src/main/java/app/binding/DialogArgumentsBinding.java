/*
 * Wraps the root LinearLayout of R.layout.dialog_arguments and its RecyclerView. Unlike the
 * bind-based bindings, it has only the one-argument inflate, which inflates without a parent and
 * finds the list with findViewById in place of a bind step.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

/** Binds dialog_arguments: the option list of ArgumentsDialog. */
public final class DialogArgumentsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogArgumentsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArgumentsBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_arguments, null, false);
    // The cast needs the layout's root to be a LinearLayout.
    return new DialogArgumentsBinding((LinearLayout) root, root.findViewById(R.id.recycler_view));
  }
}
