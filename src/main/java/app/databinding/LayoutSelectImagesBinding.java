/*
 * Abstract binding base for a layout with a RecyclerView, an icon and a label, plus a text
 * variable. It has no inflate method. CreateFeedBindingImpl gets an instance as its included child
 * cameraButton and drives its binding passes.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutSelectImagesBinding extends ViewDataBinding {
  public final RecyclerView list;

  public final AppCompatImageView icon;

  public final AppCompatTextView label;

  /**
   * Set through the abstract setText, which a concrete subclass implements.
   */
  protected String text;

  protected LayoutSelectImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, AppCompatImageView icon, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.icon = icon;
    this.label = label;
  }

  public abstract void setText(String text);

}
