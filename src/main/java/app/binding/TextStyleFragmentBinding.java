/*
 * Binds the fragment_text_style layout, whose LinearLayout root holds a FragmentContainerView and
 * a RecyclerView. inflate builds the detached view tree and passes its root to bind, which looks
 * up the container first and then the recycler view. If either is absent, bind throws a
 * NullPointerException naming it, so a returned holder always carries both children. Every layout
 * and ID here is named through the app's fully qualified R class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextStyleFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final RecyclerView recyclerView;

  public TextStyleFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextStyleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextStyleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root; adding it to the parent happens
    // only when the caller asks.
    View root = inflater.inflate(
        video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R.layout.fragment_text_style, parent,
        false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true must come with a non-null container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextStyleFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The container is looked up first, so if both children are missing only fragment_container
      // appears in the exception.
      id = video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R.id.recycler_view;
      // A plain RecyclerView type here means a subclass such as RecyclerViewAtViewPager2 under
      // this ID still binds.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root throws
      // ClassCastException.
      return new TextStyleFragmentBinding((LinearLayout) rootView, fragmentContainer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
