/*
 * Binds twenty view fields of UjjivanDashboardActivity to views in the source layout and releases
 * them again. The constructor fills the fields one by one with Utils.findRequiredViewAsType, which
 * fails with an error naming the field if an id is absent or the view has another type. unbind
 * checks that it has not already run, drops its target reference, then sets every field to null so
 * the activity no longer holds the views.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.compasslearningacademy.R;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UjjivanDashboardActivity_ViewBinding implements Unbinder {
  private UjjivanDashboardActivity target;

  public UjjivanDashboardActivity_ViewBinding(UjjivanDashboardActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // The field searchtollbar is bound to id searchtoolbar; several field names differ from their
    // ids, and it is the id that must exist in the layout.
    target.searchtollbar = Utils.findRequiredViewAsType(source, R.id.searchtoolbar, "field 'searchtollbar'", Toolbar.class);
    target.mListMenuItem = Utils.findRequiredViewAsType(source, R.id.list_menu_items, "field 'mListMenuItem'", ListView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // NavigationView comes from the Material Components library, so the layout view must be that
    // type, not a plain container.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", AppCompatImageView.class);
    // CircleImageView comes from the hdodenhof library, and the view with id profilePic must be
    // that class.
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircleImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textUserName'", AppCompatTextView.class);
    // navigation_home takes id bottom_nav_home, while id navigation_home is bound below to
    // navigation_lxp_home; both ids must exist in the layout.
    target.navigation_home = Utils.findRequiredViewAsType(source, R.id.bottom_nav_home, "field 'navigation_home'", LinearLayout.class);
    target.navigation_my_courses = Utils.findRequiredViewAsType(source, R.id.bottom_nav_my_courses, "field 'navigation_my_courses'", LinearLayout.class);
    target.navigation_todo = Utils.findRequiredViewAsType(source, R.id.bottom_nav_todo, "field 'navigation_todo'", LinearLayout.class);
    target.navigation_profile = Utils.findRequiredViewAsType(source, R.id.bottom_nav_profile, "field 'navigation_profile'", LinearLayout.class);
    target.navigation_lxp_home = Utils.findRequiredViewAsType(source, R.id.navigation_home, "field 'navigation_lxp_home'", LinearLayout.class);
    target.bottom_nav_wall = Utils.findRequiredViewAsType(source, R.id.bottom_nav_wall, "field 'bottom_nav_wall'", LinearLayout.class);
    target.orgLogo = Utils.findRequiredViewAsType(source, R.id.orgLogo, "field 'orgLogo'", AppCompatImageView.class);
    target.imgLearn = Utils.findRequiredViewAsType(source, R.id.img_learn, "field 'imgLearn'", AppCompatImageView.class);
    // imgDash is bound to id img_home, not to an id named after the field.
    target.imgDash = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgDash'", AppCompatImageView.class);
    target.imgWall = Utils.findRequiredViewAsType(source, R.id.img_wall, "field 'imgWall'", AppCompatImageView.class);
    target.learn_title = Utils.findRequiredViewAsType(source, R.id.learn_title, "field 'learn_title'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    UjjivanDashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeat call hits the check above and throws.
    this.target = null;

    // Nulling each field lets the views be collected even while the activity object lives on.
    target.toolbar = null;
    target.container = null;
    target.searchtollbar = null;
    target.mListMenuItem = null;
    target.mDrawerLayout = null;
    target.navigationView = null;
    target.menuIcon = null;
    target.profilePic = null;
    target.textUserName = null;
    target.navigation_home = null;
    target.navigation_my_courses = null;
    target.navigation_todo = null;
    target.navigation_profile = null;
    target.navigation_lxp_home = null;
    target.bottom_nav_wall = null;
    target.orgLogo = null;
    target.imgLearn = null;
    target.imgDash = null;
    target.imgWall = null;
    target.learn_title = null;
  }
}
