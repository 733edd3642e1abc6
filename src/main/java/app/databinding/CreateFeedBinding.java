/*
 * Abstract binding base for a layout that includes two child layouts, exposed here as typed child
 * bindings, plus a count variable. inflate builds it from R.layout.fragment_create_feed through
 * the data binding library. The concrete subclass keeps the children in step with this binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zennenor.compasslearningacademy.R;

public abstract class CreateFeedBinding extends ViewDataBinding {
  /**
   * Child binding for an included layout. It is final and set once in the constructor.
   */
  public final LayoutSelectImagesBinding cameraButton;

  public final AbstractVideoPageBinding galleryButton;

  /**
   * The subclass's setter only stores this value and starts no rebind.
   */
  protected Integer count;

  protected CreateFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutSelectImagesBinding cameraButton, AbstractVideoPageBinding galleryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraButton = cameraButton;
    this.galleryButton = galleryButton;
  }

  /**
   * Views do not change when this is called.
   */
  public abstract void setCount(Integer count);

  public static CreateFeedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The result of this call is not used; the overload below receives null.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static CreateFeedBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_feed, root, attachToRoot, component);
  }
}
