/*
 * Binds the fragment_text layout, with its close and save icons, a text entry field, a keyboard
 * container, a navigation RecyclerView and a ViewPager2, to final typed fields. The inflate
 * overloads create the tree and call bind. bind resolves six ids in declaration order and
 * constructs the binding only if each one is present. The first missing id is reported in a
 * NullPointerException, and a view of the wrong class under a valid id throws ClassCastException
 * at its lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

public final class FragmentTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Declared as an EditText despite the btn prefix, so the view under btn_key must be an EditText
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final EditText btnKey;

  @NonNull
  public final ImageView btnTextSave;

  @NonNull
  public final LinearLayout layoutKeyboard;

  @NonNull
  public final RecyclerView recyclerViewNav;

  /**
   * Typed as androidx ViewPager2, not the older ViewPager. The layout must use that class under
   * view_pager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public FragmentTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull EditText btnKey, @NonNull ImageView btnTextSave, @NonNull LinearLayout layoutKeyboard,
      @NonNull RecyclerView recyclerViewNav, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnKey = btnKey;
    this.btnTextSave = btnTextSave;
    this.layoutKeyboard = layoutKeyboard;
    this.recyclerViewNav = recyclerViewNav;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that addView below runs only on request. A true attachToParent
    // with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if layout_keyboard is missing, btn_close, btn_key and btn_text_save resolve first.
    // id then holds R.id.layout_keyboard at the break, and recycler_view_nav and view_pager are
    // never looked up.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_key;
      EditText btnKey = ViewBindings.findChildViewById(rootView, id);
      if (btnKey == null) {
        break missingId;
      }

      id = R.id.btn_text_save;
      ImageView btnTextSave = ViewBindings.findChildViewById(rootView, id);
      if (btnTextSave == null) {
        break missingId;
      }

      id = R.id.layout_keyboard;
      LinearLayout layoutKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyboard == null) {
        break missingId;
      }

      id = R.id.recycler_view_nav;
      RecyclerView recyclerViewNav = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNav == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All six children were found. The root still has to be a LinearLayout for this cast to
      // succeed.
      return new FragmentTextBinding((LinearLayout) rootView, btnClose, btnKey, btnTextSave,
          layoutKeyboard, recyclerViewNav, viewPager);
    }
    // Converts the last id tried into its resource name for the message. An id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
