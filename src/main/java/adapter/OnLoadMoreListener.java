/*
 * Callback that CourseDetailsAdapter's scroll listener calls when the list nears its end and more
 * items should be loaded.
 */
package adapter;

public interface OnLoadMoreListener {
    public void onLoadMore();
}
