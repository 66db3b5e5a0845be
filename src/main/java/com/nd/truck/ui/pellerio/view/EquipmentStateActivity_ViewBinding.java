/*
 * Looks up each view of EquipmentStateActivity in the given source view by resource id and stores
 * it in the matching public field, then sets all of them back to null in unbind. Each lookup uses
 * ButterKnife's Utils.findRequiredViewAsType, which fails when an id is missing or points to a
 * view of another class, and names the field in its error. The constructor has to run before the
 * activity touches any bound field, and unbind works only once.
 */
package com.nd.truck.ui.pellerio.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.truck.R;

public class EquipmentStateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses its null value to tell that the
   * bindings were already cleared.
   */
  public EquipmentStateActivity target;

  @UiThread
  public EquipmentStateActivity_ViewBinding(EquipmentStateActivity target, View source) {
    this.target = target;

    // The quoted string is used only in the error message when the view is absent or has a
    // different class.
    target.ivEquipmentStateBg = Utils.findRequiredViewAsType(source, R.id.iv15, "field 'ivEquipmentStateBg'", ImageView.class);
    target.ivEquipmentStateBack = Utils.findRequiredViewAsType(source, R.id.iv16, "field 'ivEquipmentStateBack'", ImageView.class);
    target.tvEquipmentStateTitle = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tvEquipmentStateTitle'", TextView.class);
    // The id is looked up as RelativeLayout because that is the declared type of the field; a
    // layout with another class here makes the lookup fail.
    target.llEquipmentStateRecord = Utils.findRequiredViewAsType(source, R.id.ll12, "field 'llEquipmentStateRecord'", RelativeLayout.class);
    target.llEquipmentState1 = Utils.findRequiredViewAsType(source, R.id.ll13, "field 'llEquipmentState1'", LinearLayout.class);
    target.ivEquipmentState1 = Utils.findRequiredViewAsType(source, R.id.iv17, "field 'ivEquipmentState1'", ImageView.class);
    target.tvEquipmentState1 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tvEquipmentState1'", TextView.class);
    target.llEquipmentState2 = Utils.findRequiredViewAsType(source, R.id.ll14, "field 'llEquipmentState2'", LinearLayout.class);
    target.ivEquipmentState2 = Utils.findRequiredViewAsType(source, R.id.iv18, "field 'ivEquipmentState2'", ImageView.class);
    target.tvEquipmentState2 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tvEquipmentState2'", TextView.class);
    target.ivEquipmentStateAlarm = Utils.findRequiredViewAsType(source, R.id.iv19, "field 'ivEquipmentStateAlarm'", ImageView.class);
    target.tvAlarmState = Utils.findRequiredViewAsType(source, R.id.tv16, "field 'tvAlarmState'", TextView.class);
    target.llEquipmentStateSet = Utils.findRequiredViewAsType(source, R.id.ll15, "field 'llEquipmentStateSet'", LinearLayout.class);
    target.rlEquipmentStateEquipment = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rlEquipmentStateEquipment'", RelativeLayout.class);
    target.tvEquipmentStateEquipment = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tvEquipmentStateEquipment'", TextView.class);
    target.rlEquipmentStatePrompt = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rlEquipmentStatePrompt'", RelativeLayout.class);
    target.shEquipmentStatePrompt = Utils.findRequiredViewAsType(source, R.id.sh1, "field 'shEquipmentStatePrompt'", Switch.class);
    target.rlEquipmentStateUpgrade = Utils.findRequiredViewAsType(source, R.id.rl4, "field 'rlEquipmentStateUpgrade'", RelativeLayout.class);
    target.tvEquipmentStateUpgrade = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tvEquipmentStateUpgrade'", TextView.class);
    target.rlEquipmentStateSensitive = Utils.findRequiredViewAsType(source, R.id.rl5, "field 'rlEquipmentStateSensitive'", RelativeLayout.class);
    target.tvEquipmentStateSensitive = Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tvEquipmentStateSensitive'", TextView.class);
    target.ivEquipmentStateOnOff = Utils.findRequiredViewAsType(source, R.id.iv20, "field 'ivEquipmentStateOnOff'", ImageView.class);
    target.cardOff = Utils.findRequiredViewAsType(source, R.id.card2, "field 'cardOff'", CardView.class);
    target.ivEquipmentStateOnBoot = Utils.findRequiredViewAsType(source, R.id.iv21, "field 'ivEquipmentStateOnBoot'", ImageView.class);
    target.cardBoot = Utils.findRequiredViewAsType(source, R.id.card3, "field 'cardBoot'", CardView.class);
    target.tvEquipmentStateDelet = Utils.findRequiredViewAsType(source, R.id.tv17, "field 'tvEquipmentStateDelet'", TextView.class);
    // Looked up as LinearLayout, the declared type of rlEquipment.
    target.rlEquipment = Utils.findRequiredViewAsType(source, R.id.ll16, "field 'rlEquipment'", LinearLayout.class);
    target.tvRadar = Utils.findRequiredViewAsType(source, R.id.tv18, "field 'tvRadar'", TextView.class);
    target.switchRadarAlarm = Utils.findRequiredViewAsType(source, R.id.sh2, "field 'switchRadarAlarm'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentStateActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the activity is dropped before the fields are cleared.
    this.target = null;

    // After this, any activity code that reads these fields gets null, so a click handler or
    // presenter callback that still runs would throw a NullPointerException.
    target.ivEquipmentStateBg = null;
    target.ivEquipmentStateBack = null;
    target.tvEquipmentStateTitle = null;
    target.llEquipmentStateRecord = null;
    target.llEquipmentState1 = null;
    target.ivEquipmentState1 = null;
    target.tvEquipmentState1 = null;
    target.llEquipmentState2 = null;
    target.ivEquipmentState2 = null;
    target.tvEquipmentState2 = null;
    target.ivEquipmentStateAlarm = null;
    target.tvAlarmState = null;
    target.llEquipmentStateSet = null;
    target.rlEquipmentStateEquipment = null;
    target.tvEquipmentStateEquipment = null;
    target.rlEquipmentStatePrompt = null;
    target.shEquipmentStatePrompt = null;
    target.rlEquipmentStateUpgrade = null;
    target.tvEquipmentStateUpgrade = null;
    target.rlEquipmentStateSensitive = null;
    target.tvEquipmentStateSensitive = null;
    target.ivEquipmentStateOnOff = null;
    target.cardOff = null;
    target.ivEquipmentStateOnBoot = null;
    target.cardBoot = null;
    target.tvEquipmentStateDelet = null;
    target.rlEquipment = null;
    target.tvRadar = null;
    target.switchRadarAlarm = null;
  }
}
