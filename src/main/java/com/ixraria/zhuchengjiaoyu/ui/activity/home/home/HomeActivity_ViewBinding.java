/*
 * Looks up the home screen's five radio tabs, their radio group, the content pager and a course
 * dot view by id, and stores them in fields of a HomeActivity. unbind later sets those fields back
 * to null. The single-argument constructor searches the activity's window decor view. A binding
 * can be unbound only once.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.home.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.view.NoScrollViewPager;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is absent or the view has another type, and
    // puts the quoted field name in the message.
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbExercise = Utils.findRequiredViewAsType(source, R.id.rb_exercise, "field 'rbExercise'", RadioButton.class);
    target.rbCourse = Utils.findRequiredViewAsType(source, R.id.rb_course, "field 'rbCourse'", RadioButton.class);
    target.rbLive = Utils.findRequiredViewAsType(source, R.id.rb_live, "field 'rbLive'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
    target.rbMenu = Utils.findRequiredViewAsType(source, R.id.rb_menu, "field 'rbMenu'", RadioGroup.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", NoScrollViewPager.class);
    target.courseDot = Utils.findRequiredView(source, R.id.course_dot, "field 'courseDot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbHome = null;
    target.rbExercise = null;
    target.rbCourse = null;
    target.rbLive = null;
    target.rbMine = null;
    target.rbMenu = null;
    target.vpContent = null;
    target.courseDot = null;
  }
}
