/*
 * A full-screen settings popup for navigation that lets the user pick route preference tabs, the
 * voice broadcast mode, the map direction, the day/night map style, scale auto-change and
 * call/music voice options. Each control's click handler saves the choice through NaviPreferences,
 * some also push it into the AMapNavi singleton, and most then report it to an optional
 * StrategyListener. The constructor inflates the layout, binds every listener, then restores saved
 * values, so the bind methods must run before restoreSettings because they assign the view fields
 * it reads. The four route tabs are single-select in motorcycle navigation and multi-select
 * otherwise, with tab 4 excluding tabs 2 and 3. A static countdown is reset to 10 by touches and
 * broadcast changes, and outside code can read and decrement it.
 */
package app.navi.strategy;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapRouteActivity;
import com.amap.api.navi.R;
import com.amap.api.navi.enums.MapStyle;
import com.amap.api.navi.view.nightmode.NightMode;
import com.amap.api.navi.view.nightmode.NightModeCheckBox;
import com.amap.api.navi.view.nightmode.NightModeImageView;
import com.amap.api.navi.view.nightmode.NightModeLinearLayout;
import com.amap.api.navi.view.nightmode.NightModeRadioButton;
import com.amap.api.navi.view.nightmode.NightModeTextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Also implements NightMode so a host can switch the whole popup's colors through
 * processNightMode.
 */
public final class StrategyPopupWindow extends PopupWindow implements NightMode {
    /**
     * Static, so one value is shared by every instance; the touch interceptor, a broadcast change
     * and resetCountdown all set it back to 10, and decrementCountdown lowers it with no floor
     * here, so it can go below zero.
     */
    public static int countdown = 10;

    /**
     * Selection state of the four route tabs, kept in step with the tab views' selected flag; in
     * motorcycle mode exactly one is true after any tab click, otherwise they are independent
     * except that tab 4 excludes tabs 2 and 3.
     */
    public boolean tab1Selected, tab2Selected, tab3Selected, tab4Selected;

    public Context context;
    /**
     * When false, the broadcast, navigation mode and day/night sections are hidden, theme
     * drawables are loaded, the tabs are forced to day rendering and processNightMode does
     * nothing.
     */
    public boolean nightMode;
    public Resources resources;
    /**
     * Pair of icons for tab 1 in motorcycle mode; applyMotorcycleStyle shows the first when tab 1
     * is selected and the second otherwise.
     */
    public Drawable selectedMotorIcon;
    public Drawable dayMotorIcon;

    /**
     * Root of the inflated layout; every other view field is looked up inside it, and it heads the
     * list built by getNightModeViews.
     */
    public NightModeLinearLayout contentView;
    public NightModeLinearLayout strategyLayout;        //策略偏好
    public NightModeLinearLayout broadcastLayout;       //播报方式
    public NightModeLinearLayout navigationModeLayout;  //导航模式
    public NightModeLinearLayout dayNightLayout;        //日夜模式

    /**
     * Its three buttons map to broadcast codes through selectBroadcastMode and the change
     * listener: left is 2, center is 1, right is 3 (mute).
     */
    public RadioGroup broadcastGroup;                   // 播报模式选择

    public NightModeLinearLayout strategyTab1;
    public NightModeLinearLayout strategyTab2;
    public NightModeLinearLayout strategyTab3;
    public NightModeLinearLayout strategyTab4;

    public NightModeImageView strategyTab1Image;
    public NightModeImageView strategyTab2Image;
    public NightModeImageView strategyTab3Image;
    public NightModeImageView strategyTab4Image;

    public NightModeTextView strategyTab1Text;
    public NightModeTextView strategyTab2Text;
    public NightModeTextView strategyTab3Text;
    public NightModeTextView strategyTab4Text;


    public NightModeRadioButton navigation3dUpRadio;
    public NightModeRadioButton navigation2dNorthRadio;

    public NightModeTextView nightModeAutoText;
    public NightModeTextView nightModeDayText;
    public NightModeTextView nightModeNightText;

    //自动调节
    public NightModeCheckBox scaleAutoChangeCheckBox;

    /**
     * 音乐设置 开始
     */
    public NightModeCheckBox callChangeCheckBox;
    public NightModeRadioButton musicMode1Radio, musicMode2Radio;
    /**
     * 音乐设置 结束
     */

    public StrategyPopupWindow(final Context context, boolean nightMode) {
        // Resources come from ThemeHelper rather than the context directly, and they must be set
        // before loadThemeDrawables and the icon loads below use them.
        this.context = context;
        this.resources = ThemeHelper.getResources(context);
        this.nightMode = nightMode;

        loadThemeDrawables();

        // Any touch in the popup restarts the shared countdown; returning false lets the event
        // reach the popup's views as usual.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                countdown = 10;
                return false;
            }
        });

        // Inflated with no parent, so the popup's own setWidth and setHeight below decide its
        // size.
        contentView = (NightModeLinearLayout) ThemeHelper.inflate(context, R.layout.amap_navi_lbs_route_foot_layout_strategy, null);
        strategyLayout = (NightModeLinearLayout) contentView.findViewById(R.id.navi_sdk_layout_strategy);
        broadcastLayout = (NightModeLinearLayout) contentView.findViewById(R.id.navi_sdk_rly_broadcast);
        navigationModeLayout = (NightModeLinearLayout) contentView.findViewById(R.id.navigation_mode_view);
        dayNightLayout = (NightModeLinearLayout) contentView.findViewById(R.id.navigation_dayNight_mode);

        selectedMotorIcon = resources.getDrawable(R.drawable.amap_default_navi_setting_motor_default_light_selected);
        dayMotorIcon = resources.getDrawable(R.drawable.amap_default_navi_setting_motor_default_light_day);


        // 是否显示语音辅助模式
        if (AmapNaviPage.getInstance().showVoiceAssistEnable()) {
            // The call/music section stays in its layout-defined visibility unless the navi page
            // enables voice assist.
            contentView.findViewById(R.id.navi_music_mode_view).setVisibility(View.VISIBLE);
        }
        // 设置导航模式、日夜模式，和播报设置相同的显示逻辑
        broadcastLayout.setVisibility(nightMode ? View.VISIBLE : View.GONE);
        // These three sections share the broadcast section's rule: shown only when the popup was
        // built with nightMode true.
        navigationModeLayout.setVisibility(nightMode ? View.VISIBLE : View.GONE);
        dayNightLayout.setVisibility(nightMode ? View.VISIBLE : View.GONE);


        // The completion button only closes the popup; choices are already saved as each control
        // is clicked.
        Button strategySelectComplete = (Button) contentView.findViewById(R.id.navi_sdk_strategy_select_complete);

        /**
         * 关闭页面
         * */
        strategySelectComplete.setOnClickListener(new View.OnClickListener() { //完成选项

            @Override
            public void onClick(View v) {

                try {
                    // Any throwable from dismissing is printed and swallowed so the click cannot
                    // crash the host.
                    dismiss();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });


        // Order matters: these calls assign the view fields and attach listeners that
        // restoreSettings relies on, and restoreSettings must precede applyMotorcycleStyle, which
        // reads tab1Selected.
        bindBroadcastListener(context);
        findStrategyViews();
        bindDayNightListeners();
        bindDirectionListeners();
        bindScaleAutoChange();
        bindMusicModeListeners();


        // 恢复已保存的设置
        restoreSettings(this.context);

        // 绑定背景
        setContentView(contentView);
        // Fills the screen and takes focus; with outside touches enabled a tap outside the content
        // can close it.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // ARGB 0xb0000000 is black at alpha 0xb0, 176 of 255 or about 69% opacity, dimming
        // whatever lies behind the popup.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // Runs last so the tab 1 icon reflects the tab1Selected value just restored.
        applyMotorcycleStyle(this.context);
    }

    /**
     * Same reset as the touch interceptor, for callers outside the popup.
     */
    public static void resetCountdown() {
        countdown = 10;
    }


    /**
     * Callbacks carry the raw codes used here: broadcast 1, 2 or 3 (or -1 for an unknown button),
     * direction 2 for heading-up or 1 for north-up.
     */
    public interface StrategyListener {
        void onBroadcastModeChanged(int mode);

        void onDirectionModeChanged(int carDirectionMode);

        void onMapStyleChanged(MapStyle mapMode);

        void onScaleAutoChanged(boolean autoChange);
    }

    /**
     * Null until setListener is called, which cannot happen before the constructor returns, so
     * callbacks fired during restore reach no one; every call site checks for null.
     */
    public StrategyListener listener;

    /**
     * Read by outside code that counts the countdown down; nothing in this class acts on it
     * reaching zero.
     */
    public static int getCountdown() {
        return countdown;
    }

    public static void decrementCountdown() {
        countdown--;
    }


    /**
     * The root is added by hand because collectNightModeViews only visits children; the list is
     * root first, then descendants in depth-first order.
     */
    public final List<NightMode> getNightModeViews() {
        List<NightMode> result = new LinkedList<NightMode>();
        result.add(contentView);

        collectNightModeViews(result, contentView);

        return result;
    }

    // 3 为静音，2 对应左侧按钮，1 对应中间按钮
    public final void selectBroadcastMode(int mode) {
        // Values other than 1, 2 or 3 change nothing, leaving the group's current button checked.
        if (mode == 3) {
            broadcastGroup.check(R.id.navi_sdk_rly_btn_right);
        } else if (mode == 2) {
            broadcastGroup.check(R.id.navi_sdk_rly_btn_left);
        } else if (mode == 1) {
            broadcastGroup.check(R.id.navi_sdk_rly_btn_center);
        }
    }

    /**
     * Each restore step needs the views bound earlier in the constructor; broadcast goes first
     * through applyBroadcastMode.
     */
    public final void restoreSettings(Context context) {
        // Checking a button here fires the change listener bound earlier whenever the checked
        // button changes, so restoring also re-applies the mode to AMapNavi and writes preferences
        // again.
        applyBroadcastMode();
        restoreStrategySettings(context);
        restoreDayNightMode(context);
        restoreDirectionMode(context);
        restoreScaleAutoChange(context);
        restoreMusicModeSettings(context);
    }

    public final void setListener(StrategyListener listener) {
        this.listener = listener;
    }

    /**
     * Pre-order walk: a view is added before its own children are searched, so parents always come
     * before their descendants in the list.
     */
    public final void collectNightModeViews(List<NightMode> modes, ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view instanceof NightMode) {
                modes.add((NightMode) view);
            }
            // A view can be both a NightMode and a ViewGroup, so both checks run independently
            // rather than as if/else.
            if (view instanceof ViewGroup) {
                collectNightModeViews(modes, (ViewGroup) view);
            }
        }
    }



    /**
     * The saved value comes from the checkbox state after the click has toggled it.
     */
    public final void bindScaleAutoChange() {
        scaleAutoChangeCheckBox = (NightModeCheckBox) contentView.findViewById(R.id.chk_scale_auto_change);
        scaleAutoChangeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NaviPreferences.setScaleAutoChange(v.getContext(), scaleAutoChangeCheckBox.isChecked());
                if (listener != null) {
                    listener.onScaleAutoChanged(scaleAutoChangeCheckBox.isChecked());
                }
            }
        });
    }

    /**
     * Defaults to true when nothing is saved; only the checkbox is updated, no listener is
     * notified.
     */
    public final void restoreScaleAutoChange(Context context) {
        boolean scaleAutoChange = NaviPreferences.getBoolean(context, "SCALE_AUTO_CHANGE", true);

        scaleAutoChangeCheckBox.setChecked(scaleAutoChange);
    }

    /**
     * Multi-select handler for non-motorcycle navigation; each branch flips one flag, persists it
     * and updates that tab's view, and tab 1 never affects the others.
     */
    public final boolean toggleTab(int selectedId) {
        if (selectedId == R.id.navi_sdk_strategy_select_tab1) {
            tab1Selected = !tab1Selected;
            NaviPreferences.setStrategyTab1(context, tab1Selected);
            strategyTab1.setSelected(tab1Selected);

        } else if (selectedId == R.id.navi_sdk_strategy_select_tab2) {
            tab2Selected = !tab2Selected;
            NaviPreferences.setStrategyTab2(context, tab2Selected);
            // Turning tab 2 on while tab 4 is on clicks tab 4 through its listener, which
            // re-enters this method and switches tab 4 off and saves it; tab 4's branch then sees
            // tab2Selected true but tab4Selected false, so it does not click back.
            if (tab2Selected && tab4Selected) {
                strategyTab4.performClick();
            }
            strategyTab2.setSelected(tab2Selected);
        } else if (selectedId == R.id.navi_sdk_strategy_select_tab3) {
            tab3Selected = !tab3Selected;
            NaviPreferences.setStrategyTab3(context, tab3Selected);
            if (tab3Selected && tab4Selected) {
                strategyTab4.performClick();
            }
            strategyTab3.setSelected(tab3Selected);
        } else if (selectedId == R.id.navi_sdk_strategy_select_tab4) {
            // Example: tabs 2 and 3 on and tab 4 off; clicking tab 4 sets it on, then clicks tab 3
            // off and tab 2 off through their listeners, leaving only tab 4 selected.
            tab4Selected = !tab4Selected;
            NaviPreferences.setStrategyTab4(context, tab4Selected);
            if (tab4Selected && tab3Selected) {
                strategyTab3.performClick();
            }

            if (tab4Selected && tab2Selected) {
                strategyTab2.performClick();
            }

            strategyTab4.setSelected(tab4Selected);
        } else {
            return false;
        }

        // The return value is false on every path; the click listener ignores it.
        return false;
    }

    /**
     * One listener serves the call checkbox and both music radios, telling them apart by view id.
     */
    public final void bindMusicModeListeners() {
        callChangeCheckBox = (NightModeCheckBox) contentView.findViewById(R.id.call_change);
        musicMode1Radio = (NightModeRadioButton) contentView.findViewById(R.id.navi_music_mode_1);
        musicMode2Radio = (NightModeRadioButton) contentView.findViewById(R.id.navi_music_mode_2);

        View.OnClickListener musicModeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AMapNavi aMapNavi = AMapNavi.getInstance(v.getContext());
                    // 电话打断策略设置
                    if (v.getId() == R.id.call_change) {
                        // The checkbox has already toggled when onClick runs, so isChecked gives
                        // the new choice sent to AMapNavi and saved.
                        aMapNavi.setListenToVoiceDuringCall(callChangeCheckBox.isChecked());
                        NaviPreferences.putBoolean(v.getContext(), "LISTEN_TO_VOICE_DURING_CALL", callChangeCheckBox.isChecked());
                        if (listener != null) {
                            // 监听器没有音乐设置的回调
                        }
                    } else {
                        // 音乐音量控制模式设置
                        boolean isMode2 = (v.getId() == R.id.navi_music_mode_2);
                        // Radio 2 maps to volume mode 1 and radio 1 to mode 0; the radios are kept
                        // mutually exclusive by hand through setSelected, not by a RadioGroup.
                        int musicVolumeMode = isMode2 ? 1 : 0;
                        musicMode2Radio.setSelected(isMode2);
                        musicMode1Radio.setSelected(!isMode2);
                        aMapNavi.setControlMusicVolumeMode(musicVolumeMode);
                        NaviPreferences.putInt(v.getContext(), "MUSIC_VOLUME_MODE", musicVolumeMode);

                        if (listener != null) {
                            // 监听器没有音乐设置的回调
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        callChangeCheckBox.setOnClickListener(musicModeClickListener);
        musicMode2Radio.setOnClickListener(musicModeClickListener);
        musicMode1Radio.setOnClickListener(musicModeClickListener);
    }

    /**
     * Only updates the views from saved values (call default false, volume mode default 0);
     * nothing is pushed to AMapNavi here.
     */
    public final void restoreMusicModeSettings(Context context) {
        boolean isListenToCall = NaviPreferences.getBoolean(context, "LISTEN_TO_VOICE_DURING_CALL", false);
        // Any saved value other than 1, including the default 0, selects radio 1.
        int musicVolumeMode = NaviPreferences.getInt(context, "MUSIC_VOLUME_MODE", 0);
        boolean isMode2 = (musicVolumeMode == 1);

        callChangeCheckBox.setChecked(isListenToCall);
        musicMode2Radio.setSelected(isMode2);
        musicMode1Radio.setSelected(!isMode2);
    }

    /**
     * Single-select handler for motorcycle navigation, where tab 1 is the fallback so exactly one
     * tab ends up selected; always returns true.
     */
    public final boolean selectExclusiveTab(int selectedId) {
        if (selectedId == R.id.navi_sdk_strategy_select_tab1) {
            // Clicking tab 1 while already selected returns early, so nothing is saved and no view
            // changes.
            if (tab1Selected) {
                return true;
            }
            tab1Selected = true;
            tab2Selected = false;
            tab3Selected = false;
            tab4Selected = false;
        } else if (selectedId == R.id.navi_sdk_strategy_select_tab2) {
            // Turning a tab off falls back to tab 1; for example with tab 3 selected, clicking tab
            // 3 clears it and selects tab 1, while clicking tab 2 instead selects only tab 2.
            tab2Selected = !tab2Selected;
            if (tab2Selected) {
                tab1Selected = false;
            } else {
                tab1Selected = true;
            }
            tab3Selected = false;
            tab4Selected = false;
        } else if (selectedId == R.id.navi_sdk_strategy_select_tab3) {
            tab3Selected = !tab3Selected;
            if (tab3Selected) {
                tab1Selected = false;
            } else {
                tab1Selected = true;
            }
            tab2Selected = false;
            tab4Selected = false;
        } else if (selectedId == R.id.navi_sdk_strategy_select_tab4) {
            tab4Selected = !tab4Selected;
            if (tab4Selected) {
                tab1Selected = false;
            } else {
                tab1Selected = true;
            }
            tab2Selected = false;
            tab3Selected = false;
        }

        // Saved under the motorcycle-specific keys, so motorcycle choices never overwrite the
        // multi-select ones used for other navi types.
        NaviPreferences.setMotoStrategyTab1(context, tab1Selected);
        NaviPreferences.setMotoStrategyTab2(context, tab2Selected);
        NaviPreferences.setMotoStrategyTab3(context, tab3Selected);
        NaviPreferences.setMotoStrategyTab4(context, tab4Selected);
        strategyTab1.setSelected(tab1Selected);
        strategyTab2.setSelected(tab2Selected);
        strategyTab3.setSelected(tab3Selected);
        strategyTab4.setSelected(tab4Selected);

        return true;
    }

    /**
     * The two radios are kept exclusive through setSelected; the chosen code is saved and sent to
     * the listener on every click.
     */
    public final void bindDirectionListeners() {
        navigation3dUpRadio = (NightModeRadioButton) contentView.findViewById(R.id.navigation_3d_up_radio_btn);
        navigation2dNorthRadio = (NightModeRadioButton) contentView.findViewById(R.id.navigation_2d_north_radio_btn);

        View.OnClickListener l = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 2 为车头朝上，1 为正北朝上
                int carDirectionMode = 2;
                // Code 2 is both the default and the heading-up choice, so a click from any other
                // view also reports 2.
                if (v.getId() == R.id.navigation_3d_up_radio_btn) {          //车头朝上
                    navigation3dUpRadio.setSelected(true);
                    navigation2dNorthRadio.setSelected(false);
                    carDirectionMode = 2;
                } else if (v.getId() == R.id.navigation_2d_north_radio_btn) {
                    navigation3dUpRadio.setSelected(false);
                    navigation2dNorthRadio.setSelected(true);
                    carDirectionMode = 1;
                }

                // Saved even when the choice is unchanged, and the listener is notified every
                // time.
                NaviPreferences.setCarDirectionMode(v.getContext(), carDirectionMode);
                if (listener != null) {
                    listener.onDirectionModeChanged(carDirectionMode);
                }
            }
        };
        navigation3dUpRadio.setOnClickListener(l);
        navigation2dNorthRadio.setOnClickListener(l);
    }

    /**
     * Reads key CAR_DIRECTION_MODE with default 2; any other stored value leaves both radios as
     * they are.
     */
    public final void restoreDirectionMode(Context context) {
        int carDirectionMode = NaviPreferences.getInt(context, "CAR_DIRECTION_MODE", 2);
        if (carDirectionMode == 2) {
            navigation3dUpRadio.setSelected(true);
            navigation2dNorthRadio.setSelected(false);
        } else if (carDirectionMode == 1) {
            navigation3dUpRadio.setSelected(false);
            navigation2dNorthRadio.setSelected(true);
        }
    }

    /**
     * The listener is created before the three text views are looked up; it only reads those
     * fields when clicked, by which time they are assigned.
     */
    public final void bindDayNightListeners() {
        View.OnClickListener l = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MapStyle mapStyleMode = MapStyle.AUTO;
                if (v.getId() == R.id.navi_sdk_nightmode_select_auto) {
                    mapStyleMode = MapStyle.AUTO;
                    nightModeAutoText.setSelected(true);
                    nightModeDayText.setSelected(false);
                    nightModeNightText.setSelected(false);
                } else if (v.getId() == R.id.navi_sdk_nightmode_select_day) {
                    mapStyleMode = MapStyle.DAY;
                    nightModeAutoText.setSelected(false);
                    nightModeDayText.setSelected(true);
                    nightModeNightText.setSelected(false);
                } else if (v.getId() == R.id.navi_sdk_nightmode_select_night) {
                    mapStyleMode = MapStyle.NIGHT;
                    nightModeAutoText.setSelected(false);
                    nightModeDayText.setSelected(false);
                    nightModeNightText.setSelected(true);
                }

                // The enum's int value is what is stored, and restoreDayNightMode compares against
                // these same values.
                NaviPreferences.setDayNightMode(v.getContext(), mapStyleMode.getValue());
                if (listener != null) {
                    listener.onMapStyleChanged(mapStyleMode);
                }
            }
        };

        nightModeAutoText = (NightModeTextView) contentView.findViewById(R.id.navi_sdk_nightmode_select_auto);
        nightModeAutoText.setOnClickListener(l);

        nightModeDayText = (NightModeTextView) contentView.findViewById(R.id.navi_sdk_nightmode_select_day);
        nightModeDayText.setOnClickListener(l);

        nightModeNightText = (NightModeTextView) contentView.findViewById(R.id.navi_sdk_nightmode_select_night);
        nightModeNightText.setOnClickListener(l);
    }

    public final void restoreDayNightMode(Context context) {
        // Falls back to AUTO when nothing is saved; a stored value matching no style leaves all
        // three views unselected.
        int mapStyleMode = NaviPreferences.getInt(context, "DAY_NIGHT_MODE", MapStyle.AUTO.getValue());

        nightModeAutoText.setSelected(mapStyleMode == MapStyle.AUTO.getValue());
        nightModeDayText.setSelected(mapStyleMode == MapStyle.DAY.getValue());
        nightModeNightText.setSelected(mapStyleMode == MapStyle.NIGHT.getValue());
    }

    /**
     * Binds the four route tabs and their images and texts, chooses single- or multi-select on
     * each click, and adjusts visibility and night rendering for this popup.
     */
    public final void findStrategyViews() {
        strategyTab1 = (NightModeLinearLayout) contentView.findViewById(R.id.navi_sdk_strategy_select_tab1);
        strategyTab2 = (NightModeLinearLayout) contentView.findViewById(R.id.navi_sdk_strategy_select_tab2);
        strategyTab3 = (NightModeLinearLayout) contentView.findViewById(R.id.navi_sdk_strategy_select_tab3);
        strategyTab4 = (NightModeLinearLayout) contentView.findViewById(R.id.navi_sdk_strategy_select_tab4);

        strategyTab1Image = (NightModeImageView) contentView.findViewById(R.id.navi_sdk_strategy_select_tab1_image);
        strategyTab2Image = (NightModeImageView) contentView.findViewById(R.id.navi_sdk_strategy_select_tab2_image);
        strategyTab3Image = (NightModeImageView) contentView.findViewById(R.id.navi_sdk_strategy_select_tab3_image);
        strategyTab4Image = (NightModeImageView) contentView.findViewById(R.id.navi_sdk_strategy_select_tab4_image);

        strategyTab1Text = (NightModeTextView) contentView.findViewById(R.id.navi_sdk_strategy_select_tab1_text);
        strategyTab2Text = (NightModeTextView) contentView.findViewById(R.id.navi_sdk_strategy_select_tab2_text);
        strategyTab3Text = (NightModeTextView) contentView.findViewById(R.id.navi_sdk_strategy_select_tab3_text);
        strategyTab4Text = (NightModeTextView) contentView.findViewById(R.id.navi_sdk_strategy_select_tab4_text);


        // The navi type is checked at click time, not when binding, so the handler follows the
        // page's current type.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (AmapNaviPage.getInstance().getNaviType() == AmapNaviType.MOTORCYCLE) {
                        // 单选
                        selectExclusiveTab(v.getId());
                    } else {
                        // 多选
                        toggleTab(v.getId());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        };

        // toggleTab's performClick calls rely on these listeners being attached to every tab.
        strategyTab1.setOnClickListener(l);
        strategyTab2.setOnClickListener(l);
        strategyTab3.setOnClickListener(l);
        strategyTab4.setOnClickListener(l);

        // 是否显示路线策略偏好设置
        if (!AmapNaviPage.getInstance().isShowRouteStrategyPreferenceView()) {
            // With the preference section hidden, the broadcast section's top margin is zeroed so
            // it moves up to the top; the cast assumes its parent is a LinearLayout.
            strategyLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) broadcastLayout.getLayoutParams();
            params.topMargin = 0;
            broadcastLayout.setLayoutParams(params);
        }

        // In a popup built without nightMode, all twelve tab views are forced to day rendering.
        if (!nightMode) {
            // 禁用夜间模式效果
            strategyTab1.processNightMode(false);
            strategyTab1Image.processNightMode(false);
            strategyTab1Text.processNightMode(false);

            strategyTab2.processNightMode(false);
            strategyTab2Image.processNightMode(false);
            strategyTab2Text.processNightMode(false);

            strategyTab3.processNightMode(false);
            strategyTab3Image.processNightMode(false);
            strategyTab3Text.processNightMode(false);

            strategyTab4.processNightMode(false);
            strategyTab4Image.processNightMode(false);
            strategyTab4Text.processNightMode(false);
        }
    }

    /**
     * Motorcycle and other navi types read separate keys, so each keeps its own tab state.
     */
    public final void restoreStrategySettings(Context context) {



        // Motorcycle defaults are tab 1 on and the rest off, matching the single-select rule in
        // selectExclusiveTab.
        if (AmapNaviPage.getInstance().getNaviType() == AmapNaviType.MOTORCYCLE) {
            tab1Selected = NaviPreferences.getBoolean(context, "NAVI_STRATEGY_TAB1_MOTO", true);
            strategyTab1.setSelected(tab1Selected);

            tab2Selected = NaviPreferences.getBoolean(context, "NAVI_STRATEGY_TAB2_MOTO", false);
            strategyTab2.setSelected(tab2Selected);

            tab3Selected = NaviPreferences.getBoolean(context, "NAVI_STRATEGY_TAB3_MOTO", false);
            strategyTab3.setSelected(tab3Selected);

            tab4Selected = NaviPreferences.getBoolean(context, "NAVI_STRATEGY_TAB4_MOTO", false);
            strategyTab4.setSelected(tab4Selected);
        } else {
            // Non-motorcycle flags come from getStrategyFlag, which applies its own defaults.
            tab1Selected = NaviPreferences.getStrategyFlag(context, "NAVI_STRATEGY_TAB1");
            strategyTab1.setSelected(tab1Selected);

            tab2Selected = NaviPreferences.getStrategyFlag(context, "NAVI_STRATEGY_TAB2");
            strategyTab2.setSelected(tab2Selected);

            tab3Selected = NaviPreferences.getStrategyFlag(context, "NAVI_STRATEGY_TAB3");
            strategyTab3.setSelected(tab3Selected);

            tab4Selected = NaviPreferences.getStrategyFlag(context, "NAVI_STRATEGY_TAB4");
            strategyTab4.setSelected(tab4Selected);
        }
    }

    /**
     * Chooses the button to show on open: mute wins over the saved mode.
     */
    public final void applyBroadcastMode() {
        // Mute mode maps to 3; otherwise the saved mode is used, defaulting to 2 (left button).
        int broadcastMode = AmapRouteActivity.isMuteMode ? 3 : NaviPreferences.getInt(context, "SCALE_BROADCAST_CHANGE", 2);
        selectBroadcastMode(broadcastMode);
    }

    /**
     * The change listener drives the whole broadcast flow: pick a code, apply it to AMapNavi,
     * start or stop built-in speech, save mute state, notify and log.
     */
    public final void bindBroadcastListener(final Context context) {
        broadcastGroup = (RadioGroup) contentView.findViewById(R.id.navi_sdk_rg_broadcast_model);
        broadcastGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                try {
                    // A broadcast change counts as activity, so the shared countdown restarts.
                    countdown = 10;
                    // Stays -1 if the id matches none of the buttons; that value is then treated
                    // as not muted and passed to the listener and the log.
                    int broadcastMode = -1;
                    AMapNavi aMapNavi = AMapNavi.getInstance(context);
                    // Only the two audible buttons set and save a broadcast mode; mute leaves the
                    // last saved audible mode untouched and records itself through setMuteMode.
                    if (checkedId == R.id.navi_sdk_rly_btn_left) {
                        aMapNavi.setBroadcastMode(2);
                        broadcastMode = 2;
                        NaviPreferences.setBroadcastMode(context, 2);
                    } else if (checkedId == R.id.navi_sdk_rly_btn_center) {
                        aMapNavi.setBroadcastMode(1);
                        broadcastMode = 1;
                        NaviPreferences.setBroadcastMode(context, 1);
                    } else if (checkedId == R.id.navi_sdk_rly_btn_right) {
                        // 静音
                        broadcastMode = 3;
                    }

                    // 使用内置语音时停止或开始播报
                    if (aMapNavi.getIsUseInnerVoice()) {
                        // Speech is stopped or started only when AMapNavi uses its built-in voice;
                        // with another voice this step is skipped.
                        if (3 == broadcastMode) {
                            aMapNavi.stopSpeak();
                        } else {
                            aMapNavi.startSpeak();
                        }
                    }

                    // True only for the mute button, which is the flag applyBroadcastMode reads
                    // back on the next open.
                    NaviPreferences.setMuteMode(context, 3 == broadcastMode);

                    if (listener != null) {
                        listener.onBroadcastModeChanged(broadcastMode);
                    }

                    // Logged as, for example, broadcast:2 after choosing the left button.
                    UsageLogger.log("composite", "broadcast:" + broadcastMode);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the default theme's tab backgrounds and icons into local variables, normal and
     * pressed, four tabs each.
     */
    public final void loadDayDrawables() {
        Drawable scaleDrawable = resources.getDrawable(R.drawable.amap_navi_route_select_tab_bg);
        Drawable scaleDrawablePress = resources.getDrawable(R.drawable.amap_navi_strategy_select_tab_bg_pressed);

        Drawable tab1Drawable = resources.getDrawable(R.drawable.amap_navi_preference_avoid_jam);
        Drawable tab1DrawablePressed = resources.getDrawable(R.drawable.amap_navi_preference_avoid_jam_press);

        Drawable tab2Drawable = resources.getDrawable(R.drawable.amap_navi_preference_avoid_fee);
        Drawable tab2DrawablePressed = resources.getDrawable(R.drawable.amap_navi_preference_avoid_fee_press);

        Drawable tab3Drawable = resources.getDrawable(R.drawable.amap_navi_preference_avoid_highway);
        Drawable tab3DrawablePressed = resources.getDrawable(R.drawable.amap_navi_preference_avoid_highway_press);

        Drawable tab4Drawable = resources.getDrawable(R.drawable.amap_navi_preference_highway_preferred);
        Drawable tab4DrawablePressed = resources.getDrawable(R.drawable.amap_navi_preference_highway_preferred_press);
    }

    /**
     * Only in motorcycle navigation, tab 1 gets day and night selector images, the icon matching
     * its current selection, forced day rendering and a fixed label.
     */
    public final void applyMotorcycleStyle(Context context) {
        if (AmapNaviPage.getInstance().getNaviType() == AmapNaviType.MOTORCYCLE) {
            strategyTab1Image.setDayModeImage(ThemeHelper.getResources(context).getDrawable(R.drawable.ns_preference_default_moto_selector_day));
            strategyTab1Image.setNightModeImage(ThemeHelper.getResources(context).getDrawable(R.drawable.ns_preference_default_moto_selector_night));
            // Uses the tab1Selected value restored earlier in the constructor, which is why this
            // method runs after restoreSettings.
            strategyTab1Image.setImageDrawable(tab1Selected ? selectedMotorIcon : dayMotorIcon);
            strategyTab1Image.processNightMode(false);
            strategyTab1Text.setText("高德推荐");
        }
    }

    /**
     * White-theme counterpart of loadDayDrawables, chosen by loadThemeDrawables when the theme id
     * is AMapNavTheme_White.
     */
    public final void loadWhiteTheme() {
        Drawable scaleDrawable = resources.getDrawable(R.drawable.amap_navi_route_select_tab_bg_white);
        Drawable scaleDrawablePress = resources.getDrawable(R.drawable.amap_navi_strategy_select_tab_bg_pressed_white);

        // ARGB hex on the same RGB: the unpressed value has alpha 0x7F, about 50% opacity, and the
        // pressed one 0xCC, about 80%.
        int textColor = Color.parseColor("#7F202022");
        int textColorPressed = Color.parseColor("#CC202022");

        Drawable tab1Drawable = resources.getDrawable(R.drawable.amap_navi_preference_avoid_jam_white);
        Drawable tab1DrawablePressed = resources.getDrawable(R.drawable.amap_navi_preference_avoid_jam_press_white);

        Drawable tab2Drawable = resources.getDrawable(R.drawable.amap_navi_preference_avoid_fee_white);
        Drawable tab2DrawablePressed = resources.getDrawable(R.drawable.amap_navi_preference_avoid_fee_press_white);

        Drawable tab3Drawable = resources.getDrawable(R.drawable.amap_navi_preference_avoid_highway_white);
        Drawable tab3DrawablePressed = resources.getDrawable(R.drawable.amap_navi_preference_avoid_highway_press_white);

        Drawable tab4Drawable = resources.getDrawable(R.drawable.amap_navi_preference_highway_preferred_white);
        Drawable tab4DrawablePressed = resources.getDrawable(R.drawable.amap_navi_preference_highway_preferred_press_white);
    }

    /**
     * Black-theme counterpart of loadDayDrawables, chosen by loadThemeDrawables when the theme id
     * is AMapNavTheme_Black.
     */
    public final void loadBlackTheme() {
        Drawable scaleDrawable = resources.getDrawable(R.drawable.amap_navi_route_select_tab_bg_black);
        Drawable scaleDrawablePress = resources.getDrawable(R.drawable.amap_navi_strategy_select_tab_bg_pressed_black);

        // ARGB hex on the same RGB: the unpressed value has alpha 0xB4, about 71% opacity, and the
        // pressed one is fully opaque.
        int textColor = Color.parseColor("#B4343437");
        int textColorPressed = Color.parseColor("#FF343437");

        Drawable tab1Drawable = resources.getDrawable(R.drawable.amap_navi_preference_avoid_jam_black);
        Drawable tab1DrawablePressed = resources.getDrawable(R.drawable.amap_navi_preference_avoid_jam_press_black);

        Drawable tab2Drawable = resources.getDrawable(R.drawable.amap_navi_preference_avoid_fee_black);
        Drawable tab2DrawablePressed = resources.getDrawable(R.drawable.amap_navi_preference_avoid_fee_press_black);

        Drawable tab3Drawable = resources.getDrawable(R.drawable.amap_navi_preference_avoid_highway_black);
        Drawable tab3DrawablePressed = resources.getDrawable(R.drawable.amap_navi_preference_avoid_highway_press_black);

        Drawable tab4Drawable = resources.getDrawable(R.drawable.amap_navi_preference_highway_preferred_black);
        Drawable tab4DrawablePressed = resources.getDrawable(R.drawable.amap_navi_preference_highway_preferred_press_black);
    }

    /**
     * Picks the theme variant by ThemeHelper's static theme id; any id other than Black or White
     * falls back to the default set.
     */
    public final void loadThemeDrawables() {
        // A popup built with nightMode true skips theme drawables entirely.
        if (nightMode) {
            return;
        }
        if (ThemeHelper.themeId == R.style.AMapNavTheme_Black) {
            loadBlackTheme();
        } else if (ThemeHelper.themeId == R.style.AMapNavTheme_White) {
            loadWhiteTheme();
        } else {
            loadDayDrawables();
        }
    }

    // 切换夜间模式
    @Override
    public final void processNightMode(final boolean isNightMode) {
        // Acts only in a popup built with nightMode true; otherwise the call is ignored.
        if (nightMode) {
            // The Black and White themes keep their fixed look, so they ignore night switching.
            if (ThemeHelper.themeId == R.style.AMapNavTheme_Black || ThemeHelper.themeId == R.style.AMapNavTheme_White) {
                return;
            }
            // The list is rebuilt on each call by walking the view tree, so views added since
            // construction are included.
            List<NightMode> nightModes = getNightModeViews();
            // The loop variable shadows the nightMode field: inside the loop the name means a
            // view, not the boolean.
            for (NightMode nightMode : nightModes) {
                if (nightMode != null) {
                    nightMode.processNightMode(isNightMode);
                }
            }
        }
    }
}
