/*
 * Holds the five child views of the item_music layout under a LinearLayout root: pic, title,
 * author, btnPlay and btnAdd. inflate creates the layout and passes its root to bind. bind finds
 * those ids in that order and builds the holder, or throws a NullPointerException naming the first
 * id it could not find. When a parent is given, inflate uses it for layout parameters and attaches
 * only when asked.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import video.editor.gif.music.image.cut.vlog.fast.zhanfulian.R;

/**
 * Binding for item_music.
 */
public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnAdd;

  public ItemMusicBinding(@NonNull LinearLayout root, @NonNull ImageView pic, @NonNull TextView title, @NonNull TextView author, @NonNull ImageView btnPlay, @NonNull ImageView btnAdd) {
    this.root = root;
    this.pic = pic;
    this.title = title;
    this.author = author;
    this.btnPlay = btnPlay;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching here keeps the returned view the item's own root, which is what bind and
    // getRoot need. Passing parent still applies its layout parameters.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view it was looking for.
    missingId: {
      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }
      // title and author are both TextViews. If a layout swaps their ids, bind still succeeds and
      // each text lands in the other view.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }
      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }
      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }
      // rootView must be a LinearLayout; any other root type makes this cast throw.
      return new ItemMusicBinding((LinearLayout) rootView, pic, title, author, btnPlay, btnAdd);
    }
    // For example, a layout with no btn_add reaches here with id equal to R.id.btn_add after the
    // first four lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
