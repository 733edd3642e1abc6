/*
 * Abstract binding base that exposes a single image view, selectedImage, and has no bound
 * variables.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SelectedImageBinding extends ViewDataBinding {
  public final AppCompatImageView selectedImage;

  protected SelectedImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView selectedImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedImage = selectedImage;
  }
}
