/*
 * Binds the personal page's views from an inflated layout into the fields of a PersonalFrag, and
 * later releases them. The constructor looks up each id under source and stores the cast view
 * directly in the target's field. unbind nulls the same fields and drops the target reference.
 * Construction must run on the UI thread after the layout exists, and unbind may be called only
 * once per binding, because a second call throws. No click listeners are attached here, so
 * unbinding only clears references.
 */
package com.nd.truck.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.nd.truck.R;

/**
 * Holds the only link between the binding and its fragment; unbind treats a null link as proof
 * that release has already happened.
 */
public class PersonalFrag_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; while it is non-null, the fragment's
   * view fields count as bound.
   */
  public PersonalFrag target;

  /**
   * source is the view tree to search; every lookup is relative to it, so an id outside that tree
   * fails even if it exists elsewhere on screen.
   */
  @UiThread
  public PersonalFrag_ViewBinding(PersonalFrag target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws IllegalStateException when the id is missing under
    // source or the view is not of the requested class, and the quoted description appears in that
    // message. The same holds for every lookup below, so removing or retyping any of these ids in
    // the layout makes construction fail rather than leave a null field.
    target.llAttend = Utils.findRequiredViewAsType(source, R.id.llAttend, "field 'llAttend'", LinearLayout.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.llFans, "field 'llFans'", LinearLayout.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.llLike, "field 'llLike'", LinearLayout.class);
    // Typed as ConstraintLayout, so the layout element behind this id must be that class or a
    // subclass.
    target.toolsLayout = Utils.findRequiredViewAsType(source, R.id.toolsLayout, "field 'toolsLayout'", ConstraintLayout.class);
    target.otherTitle = Utils.findRequiredViewAsType(source, R.id.otherTitle, "field 'otherTitle'", TextView.class);
    target.myCarListInfoView = Utils.findRequiredViewAsType(source, R.id.myCarListInfoView, "field 'myCarListInfoView'", TextView.class);
    target.myCarListView = Utils.findRequiredViewAsType(source, R.id.myCarListView, "field 'myCarListView'", RelativeLayout.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phoneView, "field 'phoneView'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.llOrder, "field 'llOrder'", RelativeLayout.class);
    target.llCar = Utils.findRequiredViewAsType(source, R.id.llCar, "field 'llCar'", RelativeLayout.class);
    target.tvAttend = Utils.findRequiredViewAsType(source, R.id.tvAttend, "field 'tvAttend'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'tvFans'", TextView.class);
    target.tvBepraise = Utils.findRequiredViewAsType(source, R.id.tvBepraise, "field 'tvBepraise'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tvNews, "field 'tvNews'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", TextView.class);
    target.ll_driver_tank = Utils.findRequiredViewAsType(source, R.id.ll_driver_tank, "field 'll_driver_tank'", LinearLayout.class);
    target.ll_driver_oil = Utils.findRequiredViewAsType(source, R.id.ll_driver_oil, "field 'll_driver_oil'", LinearLayout.class);
    target.ll_driver_circle = Utils.findRequiredViewAsType(source, R.id.ll_driver_circle, "field 'll_driver_circle'", LinearLayout.class);
    target.customerView = Utils.findRequiredViewAsType(source, R.id.customerView, "field 'customerView'", RelativeLayout.class);
    target.ll_driver_integral = Utils.findRequiredViewAsType(source, R.id.ll_driver_integral, "field 'll_driver_integral'", LinearLayout.class);
    target.ll_driver_mall = Utils.findRequiredViewAsType(source, R.id.ll_driver_mall, "field 'll_driver_mall'", LinearLayout.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    // From here the layout ids use underscores while the fields do not; rlEdit reads rl_edit and,
    // despite its prefix, is cast to LinearLayout.
    target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", LinearLayout.class);
    target.rlNews = Utils.findRequiredViewAsType(source, R.id.rl_news, "field 'rlNews'", RelativeLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.ivLevelLab = Utils.findRequiredViewAsType(source, R.id.iv_level_lab, "field 'ivLevelLab'", ImageView.class);
    target.ivCustom = Utils.findRequiredViewAsType(source, R.id.iv_custom, "field 'ivCustom'", ImageView.class);
    // The app bar and the swipe-refresh container are bound like any other view; the binding
    // attaches no behaviour to them.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.relaDriver = Utils.findRequiredViewAsType(source, R.id.rela_driver, "field 'relaDriver'", RelativeLayout.class);
    target.relaManager = Utils.findRequiredViewAsType(source, R.id.rela_manager, "field 'relaManager'", RelativeLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvCompanyParent = Utils.findRequiredViewAsType(source, R.id.tv_top_company, "field 'tvCompanyParent'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the target can be cleared before its view fields are nulled
    // through the local.
    PersonalFrag target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field loop means any later unbind hits the check above.
    this.target = null;

    // Nulls each field set in the constructor, in the same order, so the fragment stops holding
    // views from a destroyed tree; until a new binding is made, reading these fields gives null.
    target.llAttend = null;
    target.llFans = null;
    target.llLike = null;
    target.toolsLayout = null;
    target.otherTitle = null;
    target.myCarListInfoView = null;
    target.myCarListView = null;
    target.phoneView = null;
    target.llOrder = null;
    target.llCar = null;
    target.tvAttend = null;
    target.tvFans = null;
    target.tvBepraise = null;
    target.tvLevel = null;
    target.tvNews = null;
    target.tvUser = null;
    target.ll_driver_tank = null;
    target.ll_driver_oil = null;
    target.ll_driver_circle = null;
    target.customerView = null;
    target.ll_driver_integral = null;
    target.ll_driver_mall = null;
    target.ll_more = null;
    target.rlEdit = null;
    target.rlNews = null;
    target.ivShare = null;
    target.ivUser = null;
    target.ivLevelLab = null;
    target.ivCustom = null;
    target.appBar = null;
    target.mSwipeRefreshLayout = null;
    target.relaDriver = null;
    target.relaManager = null;
    target.tvCompany = null;
    target.tvCompanyParent = null;
    target.tvUserName = null;
  }
}
