/*
 * Abstract binding base for a grid cell with an image inside a root ConstraintLayout. It holds
 * four variables: media, mediaListener, position and selected. The subclass uses selected to style
 * the cell and sends clicks on root to the listener with the current media. inflate builds it from
 * R.layout.item_grid_image.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.create_feed.FileMediaDetails;

import app.mediapicker.MediaItemListener;

public abstract class ItemGridImageBinding extends ViewDataBinding {
  public final AppCompatImageView image;

  /**
   * The cell's root view, where the subclass attaches the click listener.
   */
  public final ConstraintLayout root;

  /**
   * Passed to the listener on click. getMedia exposes it to callers.
   */
  protected FileMediaDetails media;

  protected MediaItemListener mediaListener;

  /**
   * The subclass stores this value but does not bind it to any view.
   */
  protected Integer position;

  /**
   * Boxed, so it can be null; the subclass treats null as false.
   */
  protected Boolean selected;

  protected ItemGridImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.root = root;
  }

  public abstract void setMedia(FileMediaDetails media);

  public FileMediaDetails getMedia() {
    return media;
  }

  public abstract void setMediaListener(MediaItemListener mediaListener);

  /**
   * Does not request a rebind.
   */
  public abstract void setPosition(Integer position);

  public abstract void setSelected(Boolean selected);

  /**
   * Delegates with a null component.
   */
  public static ItemGridImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ItemGridImageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_grid_image, root, attachToRoot, component);
  }
}
