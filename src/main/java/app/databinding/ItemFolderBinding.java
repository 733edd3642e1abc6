/*
 * Abstract binding base for a list item with a single name label. It holds a
 * FolderSelectionListener and a folderName. The subclass shows the name in nameView and sends taps
 * to the listener. inflate builds it from R.layout.item_folder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zennenor.compasslearningacademy.R;

import app.mediapicker.FolderSelectionListener;

public abstract class ItemFolderBinding extends ViewDataBinding {
  public final AppCompatTextView nameView;

  /**
   * Read when the item is tapped, not when it is bound.
   */
  protected FolderSelectionListener listener;

  /**
   * Text shown in nameView, and also the value passed to the listener on a tap.
   */
  protected String folderName;

  protected ItemFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
  }

  /**
   * A null listener makes taps do nothing.
   */
  public abstract void setListener(FolderSelectionListener listener);

  public abstract void setFolderName(String folderName);

  public static ItemFolderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ItemFolderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_folder, root, attachToRoot, component);
  }
}
