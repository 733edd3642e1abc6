/*
 * Abstract binding base for a layout with a text input, a submit button, a media list, a progress
 * bar and a user header. It holds a public reference to each of those views and two bound
 * variables, text and enabled, which a concrete subclass pushes into the views. Callers get an
 * instance through inflate, which inflates R.layout.fragment_add_feed_text and returns the binding
 * the data binding library builds for it. The view references are assigned once in the constructor
 * and are final after that.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AddFeedTextBinding extends ViewDataBinding {
  public final AppCompatTextView addDocument;

  public final AppCompatTextView addImage;

  public final AppCompatTextView addVideo;

  public final AppCompatImageView submitButton;

  public final AppCompatTextView hint;

  public final AppCompatEditText textInput;

  public final RelativeLayout headerLayout;

  public final Barrier nameBarrier;

  public final ProgressBar progressBar;

  public final RecyclerView selectedMediaList;

  public final AppCompatTextView time;

  public final AppCompatTextView title;

  public final AppCompatTextView userName;

  public final CircleImageView userProfileImage;

  /**
   * Last text written by the subclass's setText, read back through getText.
   */
  protected String text;

  /**
   * Boxed, so it can be null; the subclass unboxes null as false when binding.
   */
  protected Boolean enabled;

  /**
   * Stores each view it is given; _bindingComponent, _root and _localFieldCount go to
   * ViewDataBinding unchanged.
   */
  protected AddFeedTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addDocument, AppCompatTextView addImage, AppCompatTextView addVideo,
      AppCompatImageView submitButton, AppCompatTextView hint, AppCompatEditText textInput,
      RelativeLayout headerLayout, Barrier nameBarrier, ProgressBar progressBar,
      RecyclerView selectedMediaList, AppCompatTextView time, AppCompatTextView title,
      AppCompatTextView userName, CircleImageView userProfileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDocument = addDocument;
    this.addImage = addImage;
    this.addVideo = addVideo;
    this.submitButton = submitButton;
    this.hint = hint;
    this.textInput = textInput;
    this.headerLayout = headerLayout;
    this.nameBarrier = nameBarrier;
    this.progressBar = progressBar;
    this.selectedMediaList = selectedMediaList;
    this.time = time;
    this.title = title;
    this.userName = userName;
    this.userProfileImage = userProfileImage;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind, so the views change on
   * the next binding pass rather than at once.
   */
  public abstract void setEnabled(Boolean enabled);

  /**
   * setText is also called by the subclass's text watcher after each edit, so this value follows
   * what the user types, not only what code set.
   */
  public String getText() {
    return text;
  }

  public static AddFeedTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    // Delegates with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static AddFeedTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The root and attachToRoot arguments have their usual LayoutInflater meaning.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_feed_text, root, attachToRoot, component);
  }
}
