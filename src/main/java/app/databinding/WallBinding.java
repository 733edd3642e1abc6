/*
 * Abstract binding base for a screen with a floating action button, a RecyclerView and a
 * SwipeRefreshLayout, plus a refreshing flag. The subclass uses the flag to switch view
 * visibility. inflate builds it from R.layout.fragment_wall.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class WallBinding extends ViewDataBinding {
  public final FloatingActionButton fab;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Boxed, so it can be null; the subclass treats null as false.
   */
  protected Boolean refreshing;

  protected WallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * The subclass marks this value dirty and requests a rebind.
   */
  public abstract void setRefreshing(Boolean refreshing);

  /**
   * Delegates with the default binding component.
   */
  public static WallBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static WallBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The root and attachToRoot arguments have their usual LayoutInflater meaning.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_wall, root, attachToRoot, component);
  }
}
