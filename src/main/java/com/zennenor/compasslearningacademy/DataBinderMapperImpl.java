/*
 * Resolves a data-binding layout id to the generated binding class for the 16 layouts of this
 * module. A layout id is first mapped to a small local index through a lookup table. The root
 * view's tag is then checked against the expected "layout/<name>_0" string, and the matching
 * binding is built on that view. Ids not in the table produce null, and collectDependencies
 * supplies the base-adapters mapper for the runtime to chain to.
 */
package com.zennenor.compasslearningacademy;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityCreateFeedBindingImpl;
import app.databinding.ActivityCropImageBindingImpl;
import app.databinding.ActivityVideoFullScreenBinding;
import app.databinding.AddFeedTextBindingImpl;
import app.databinding.CreateFeedBindingImpl;
import app.databinding.ImageSelectionBindingImpl;
import app.databinding.ItemFolderBindingImpl;
import app.databinding.ItemGridImageBindingImpl;
import app.databinding.SelectedImageBindingImpl;
import app.databinding.VideoPageBindingImpl;
import app.databinding.WallBindingImpl;
import app.databinding.WallContentImageBinding;
import app.databinding.WallContentImageViewPagerBinding;
import app.databinding.WallContentVideoBinding;
import app.databinding.WallFeedBindingImpl;
import app.databinding.ViewOpenContentBinding;

public class DataBinderMapperImpl
  extends DataBinderMapper
{
  /**
   * Keys are R.layout ids and values are local indices 1 to 16. The capacity of 16 equals the
   * number of entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);
  
  static
  {
    // Each index must match a case label in getDataBinder; a layout added here without a case
    // falls through to the null return.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_feed, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_image, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_full_screen, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_feed_text, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_feed, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wall, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_image, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_image, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_select_images, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_selected_media, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_wall_feeds, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wall_content_doc, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wall_content_image, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wall_content_image_view_pager, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wall_content_video, 16);
  }
  
  /**
   * Returns the library's base-adapters mapper as this module's only dependency, so the
   * data-binding runtime can consult it as well.
   */
  @Override
  public List<DataBinderMapper> collectDependencies()
  {
    ArrayList<DataBinderMapper> result = new ArrayList(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  
  /**
   * Builds the binding for a single inflated root view, or returns null when layoutId does not
   * belong to this module.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId)
  {
    // SparseIntArray.get returns 0 for a missing key, so the > 0 test below separates known
    // layouts from foreign ones.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0)
    {
      // A known layout whose root carries no tag fails with a RuntimeException before any case is
      // tried.
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag string; any other tag throws IllegalArgumentException
      // quoting the received tag. For example, R.layout.item_folder maps to 7, needs tag
      // "layout/item_folder_0" and yields ItemFolderBindingImpl.
      switch (localizedLayoutId)
      {
      case 1: 
        if ("layout/activity_create_feed_0".equals(tag)) {
          return new ActivityCreateFeedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_feed is invalid. Received: " + tag);
      case 2: 
        if ("layout/activity_crop_image_0".equals(tag)) {
          return new ActivityCropImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
      case 3: 
        if ("layout/activity_video_full_screen_0".equals(tag)) {
          return new ActivityVideoFullScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_full_screen is invalid. Received: " + tag);
      case 4: 
        if ("layout/fragment_add_feed_text_0".equals(tag)) {
          return new AddFeedTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_feed_text is invalid. Received: " + tag);
      case 5: 
        if ("layout/fragment_create_feed_0".equals(tag)) {
          return new CreateFeedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_create_feed is invalid. Received: " + tag);
      case 6: 
        if ("layout/fragment_wall_0".equals(tag)) {
          return new WallBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wall is invalid. Received: " + tag);
      case 7: 
        if ("layout/item_folder_0".equals(tag)) {
          return new ItemFolderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_folder is invalid. Received: " + tag);
      case 8: 
        if ("layout/item_grid_image_0".equals(tag)) {
          return new ItemGridImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_grid_image is invalid. Received: " + tag);
      case 9: 
        if ("layout/item_selected_image_0".equals(tag)) {
          return new SelectedImageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_selected_image is invalid. Received: " + tag);
      case 10: 
        if ("layout/layout_select_images_0".equals(tag)) {
          return new ImageSelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_select_images is invalid. Received: " + tag);
      case 11: 
        if ("layout/layout_selected_media_0".equals(tag)) {
          // Binding class names do not always follow the layout name; here layout_selected_media
          // yields VideoPageBindingImpl.
          return new VideoPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_selected_media is invalid. Received: " + tag);
      case 12: 
        if ("layout/list_item_wall_feeds_0".equals(tag)) {
          return new WallFeedBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_wall_feeds is invalid. Received: " + tag);
      case 13: 
        if ("layout/wall_content_doc_0".equals(tag)) {
          // Likewise, wall_content_doc yields ViewOpenContentBinding.
          return new ViewOpenContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wall_content_doc is invalid. Received: " + tag);
      case 14: 
        if ("layout/wall_content_image_0".equals(tag)) {
          return new WallContentImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wall_content_image is invalid. Received: " + tag);
      case 15: 
        if ("layout/wall_content_image_view_pager_0".equals(tag)) {
          return new WallContentImageViewPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wall_content_image_view_pager is invalid. Received: " + tag);
      case 16: 
        if ("layout/wall_content_video_0".equals(tag)) {
          return new WallContentVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for wall_content_video is invalid. Received: " + tag);
      }
    }
    // Reached only for ids absent from the table, because every known index either returns a
    // binding or throws.
    return null;
  }
  
  /**
   * The multi-root variant builds no binding. It only checks that the first view is tagged when
   * layoutId is known, and returns null in every other case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId)
  {
    // A null or empty array skips the check entirely, and only views[0] is inspected.
    if ((views != null) && (views.length != 0) && 
      (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) && 
      (views[0].getTag() == null)) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
}
