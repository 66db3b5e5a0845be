/*
 * Shows a full-screen navigation settings popup with four rows of three exclusive choices
 * (direction, angle, dn, voice) and four road-option toggles. Tapping a choice marks one text as
 * selected, stores the index in shared preferences and reports it to the listener. restoreSettings
 * replays the stored indexes through the same path. The road toggles read and write the road of
 * RoomManager's team details when it exists, otherwise the teamRequest. Each toggle ends with
 * refreshRoadOptions, which redraws all four rows from that same source.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.CreatTeamRequest;

import app.room.manager.RoomManager;

public class NaviSettingsPopup extends PopupWindow {

    /**
     * Inflated once with a null parent; every view field below is looked up from this tree in
     * bindViews.
     */
    public final View contentView;
    public TextView directionZeroText;
    public TextView directionTwoText;
    public TextView directionOneText;
    public TextView angleTwoText;
    public TextView angleOneText;
    public TextView angleZeroText;
    public TextView dnZeroText;
    public TextView dnOneText;
    public TextView dnTwoText;
    public TextView voiceZeroText;
    public TextView voiceOneText;
    public TextView voiceTwoText;
    public Activity activity;
    /**
     * Called without a null check by the select methods and the angle click handler, so
     * setListener must come before any tap or restoreSettings call.
     */
    public NaviSettingsListener listener;

    public LinearLayout avoidCongestionRow;
    public ImageView avoidCongestionIcon;
    public TextView avoidCongestionText;
    public LinearLayout avoidChargesRow;
    public ImageView avoidChargesIcon;
    public TextView avoidChargesText;
    public LinearLayout avoidHighSpeedRow;
    public ImageView avoidHighSpeedIcon;
    public TextView avoidHighSpeedText;
    public LinearLayout highSpeedRow;
    public ImageView highSpeedIcon;
    public TextView highSpeedText;

    /**
     * Fallback store for the road options, read and written only when RoomManager has no team
     * details or that team has no road.
     */
    public CreatTeamRequest teamRequest;

    /**
     * bindViews runs before initWindow so the fields and click handlers exist before the view
     * becomes the window's content.
     */
    public NaviSettingsPopup(Activity activity) {
        this.activity = activity;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_navi_settings, null);

        bindViews();
        initWindow();
    }

    /**
     * Fills the screen with a transparent background; clipping is off so the window may extend
     * past the screen edges, and focusable plus outside-touchable lets a touch outside close it.
     */
    public final void initWindow() {
        setContentView(contentView);
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Each callback receives 0, 1 or 2, matching the zero, one or two text of its row.
     */
    public interface NaviSettingsListener {
        void onDirectionChanged(int direction);

        void onAngleChanged(int angle);

        void onDnChanged(int dn);

        void onVoiceChanged(int voice);
    }

    /**
     * Redraws the road rows at once; when RoomManager holds a team road, the request is stored but
     * the rows still show the team road.
     */
    public void setTeamRequest(CreatTeamRequest teamRequest) {
        this.teamRequest = teamRequest;
        refreshRoadOptions();
    }

    public void setListener(NaviSettingsListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新道路选项UI
     */
    public final void refreshRoadOptions() {
        // The team road takes precedence over teamRequest, using the same check as the click
        // handlers, so display and toggling always act on the same object.
        if (RoomManager.getInstance().teamDetails != null && RoomManager.getInstance().teamDetails.getMyRoad() != null) {
            avoidCongestionRow.setSelected(RoomManager.getInstance().teamDetails.getMyRoad().isAvoidCongestion());
            avoidCongestionText.setSelected(RoomManager.getInstance().teamDetails.getMyRoad().isAvoidCongestion());
            avoidCongestionIcon.setImageResource(RoomManager.getInstance().teamDetails.getMyRoad().isAvoidCongestion() ? R.mipmap.icon_route_avoid_congestion_select : R.mipmap.icon_route_avoid_congestion);
            avoidChargesRow.setSelected(RoomManager.getInstance().teamDetails.getMyRoad().isAvoidCharges());
            avoidChargesText.setSelected(RoomManager.getInstance().teamDetails.getMyRoad().isAvoidCharges());
            avoidChargesIcon.setImageResource(RoomManager.getInstance().teamDetails.getMyRoad().isAvoidCharges() ? R.mipmap.icon_avoid_charges_depart_on : R.mipmap.icon_avoid_charges_depart);
            avoidHighSpeedRow.setSelected(RoomManager.getInstance().teamDetails.getMyRoad().isAvoidHighSpeed());
            avoidHighSpeedText.setSelected(RoomManager.getInstance().teamDetails.getMyRoad().isAvoidHighSpeed());
            avoidHighSpeedIcon.setImageResource(RoomManager.getInstance().teamDetails.getMyRoad().isAvoidHighSpeed() ? R.mipmap.icon_avoid_high_speed_on : R.mipmap.icon_avoid_high_speed);
            highSpeedRow.setSelected(RoomManager.getInstance().teamDetails.getMyRoad().isHighSpeed());
            highSpeedText.setSelected(RoomManager.getInstance().teamDetails.getMyRoad().isHighSpeed());
            highSpeedIcon.setImageResource(RoomManager.getInstance().teamDetails.getMyRoad().isHighSpeed() ? R.mipmap.icon_high_speed_on : R.mipmap.icon_high_speed);
        } else if (teamRequest != null) {
            avoidCongestionRow.setSelected(teamRequest.isAvoidCongestion());
            avoidCongestionText.setSelected(teamRequest.isAvoidCongestion());
            avoidCongestionIcon.setImageResource(teamRequest.isAvoidCongestion() ? R.mipmap.icon_route_avoid_congestion_select : R.mipmap.icon_route_avoid_congestion);
            avoidChargesRow.setSelected(teamRequest.isAvoidCharges());
            avoidChargesText.setSelected(teamRequest.isAvoidCharges());
            avoidChargesIcon.setImageResource(teamRequest.isAvoidCharges() ? R.mipmap.icon_avoid_charges_depart_on : R.mipmap.icon_avoid_charges_depart);
            avoidHighSpeedRow.setSelected(teamRequest.isAvoidHighSpeed());
            avoidHighSpeedText.setSelected(teamRequest.isAvoidHighSpeed());
            avoidHighSpeedIcon.setImageResource(teamRequest.isAvoidHighSpeed() ? R.mipmap.icon_avoid_high_speed_on : R.mipmap.icon_avoid_high_speed);
            highSpeedRow.setSelected(teamRequest.isHighSpeed());
            highSpeedText.setSelected(teamRequest.isHighSpeed());
            highSpeedIcon.setImageResource(teamRequest.isHighSpeed() ? R.mipmap.icon_high_speed_on : R.mipmap.icon_high_speed);
        }
    }

    /**
     * Looks up every option view and wires the clicks; the road handlers rely on
     * refreshRoadOptions to redraw, not on changing the views themselves.
     */
    public final void bindViews() {
        directionZeroText = contentView.findViewById(R.id.popup_navi_settings_dir_zero_text);
        directionTwoText = contentView.findViewById(R.id.popup_navi_settings_dir_two_text);
        directionOneText = contentView.findViewById(R.id.popup_navi_settings_dir_one_text);
        angleZeroText = contentView.findViewById(R.id.popup_navi_settings_angle_zero_text);
        angleOneText = contentView.findViewById(R.id.popup_navi_settings_angle_one_text);
        angleTwoText = contentView.findViewById(R.id.popup_navi_settings_angle_two_text);
        dnZeroText = contentView.findViewById(R.id.popup_navi_settings_dn_zero_text);
        dnOneText = contentView.findViewById(R.id.popup_navi_settings_dn_one_text);
        dnTwoText = contentView.findViewById(R.id.popup_navi_settings_dn_two_text);
        voiceZeroText = contentView.findViewById(R.id.popup_navi_settings_voice_zero_text);
        voiceOneText = contentView.findViewById(R.id.popup_navi_settings_voice_one_text);
        voiceTwoText = contentView.findViewById(R.id.popup_navi_settings_voice_two_text);

        avoidCongestionRow = contentView.findViewById(R.id.popup_navi_settings_avoid_congestion_row);
        avoidCongestionIcon = contentView.findViewById(R.id.popup_navi_settings_avoid_congestion_icon);
        avoidCongestionText = contentView.findViewById(R.id.popup_navi_settings_avoid_congestion_text);
        avoidChargesRow = contentView.findViewById(R.id.popup_navi_settings_avoid_charges_row);
        avoidChargesIcon = contentView.findViewById(R.id.popup_navi_settings_avoid_charges_icon);
        avoidChargesText = contentView.findViewById(R.id.popup_navi_settings_avoid_charges_text);
        avoidHighSpeedRow = contentView.findViewById(R.id.popup_navi_settings_avoid_high_speed_row);
        avoidHighSpeedIcon = contentView.findViewById(R.id.popup_navi_settings_avoid_high_speed_icon);
        avoidHighSpeedText = contentView.findViewById(R.id.popup_navi_settings_avoid_high_speed_text);
        highSpeedRow = contentView.findViewById(R.id.popup_navi_settings_high_speed_row);
        highSpeedIcon = contentView.findViewById(R.id.popup_navi_settings_high_speed_icon);
        highSpeedText = contentView.findViewById(R.id.popup_navi_settings_high_speed_text);

        // Tapping this view closes the popup.
        contentView.findViewById(R.id.popup_navi_settings_view).setOnClickListener(v -> dismiss());

        // Each text passes its fixed index to the row's select method, which updates the views,
        // stores the value and notifies the listener.
        directionZeroText.setOnClickListener(v -> {
            selectDirection(0);
        });
        directionOneText.setOnClickListener(v -> {
            selectDirection(1);
        });
        directionTwoText.setOnClickListener(v -> {
            selectDirection(2);
        });
        angleZeroText.setOnClickListener(v -> {
            selectAngle(0);
        });
        angleOneText.setOnClickListener(v -> {
            selectAngle(1);
        });
        angleTwoText.setOnClickListener(v -> {
            listener.onAngleChanged(2);
        });
        dnZeroText.setOnClickListener(v -> {
            selectDnMode(0);
        });
        dnOneText.setOnClickListener(v -> {
            selectDnMode(1);
        });
        dnTwoText.setOnClickListener(v -> {
            selectDnMode(2);
        });
        voiceZeroText.setOnClickListener(v -> {
            selectVoice(0);
        });
        voiceOneText.setOnClickListener(v -> {
            selectVoice(1);
        });
        voiceTwoText.setOnClickListener(v -> {
            selectVoice(2);
        });
        // Flips the flag on whichever source refreshRoadOptions reads, then redraws; with no
        // source the tap changes nothing.
        avoidCongestionRow.setOnClickListener(v -> {
            if (RoomManager.getInstance().teamDetails != null && RoomManager.getInstance().teamDetails.getMyRoad() != null) {
                RoomManager.getInstance().teamDetails.getMyRoad().setAvoidCongestion(!RoomManager.getInstance().teamDetails.getMyRoad().isAvoidCongestion());
            } else if (teamRequest != null) {
                teamRequest.setAvoidCongestion(!teamRequest.isAvoidCongestion());
            }
            refreshRoadOptions();
        });
        // Turning avoid-charges on also clears high-speed, e.g. highSpeed true, avoidCharges
        // false, tap gives avoidCharges true, highSpeed false; tapping again turns avoidCharges
        // off and leaves highSpeed off.
        avoidChargesRow.setOnClickListener(v -> {
            if (RoomManager.getInstance().teamDetails != null && RoomManager.getInstance().teamDetails.getMyRoad() != null) {
                RoomManager.getInstance().teamDetails.getMyRoad().setAvoidCharges(!RoomManager.getInstance().teamDetails.getMyRoad().isAvoidCharges());
                if (RoomManager.getInstance().teamDetails.getMyRoad().isAvoidCharges()) {
                    RoomManager.getInstance().teamDetails.getMyRoad().setHighSpeed(false);
                }
            } else if (teamRequest != null) {
                teamRequest.setAvoidCharges(!teamRequest.isAvoidCharges());
                if (teamRequest.isAvoidCharges()) {
                    teamRequest.setHighSpeed(false);
                }
            }
            refreshRoadOptions();
        });
        // Same rule as avoid-charges: switching avoid-high-speed on forces high-speed off,
        // switching it off changes nothing else.
        avoidHighSpeedRow.setOnClickListener(v -> {
            if (RoomManager.getInstance().teamDetails != null && RoomManager.getInstance().teamDetails.getMyRoad() != null) {
                RoomManager.getInstance().teamDetails.getMyRoad().setAvoidHighSpeed(!RoomManager.getInstance().teamDetails.getMyRoad().isAvoidHighSpeed());
                if (RoomManager.getInstance().teamDetails.getMyRoad().isAvoidHighSpeed()) {
                    RoomManager.getInstance().teamDetails.getMyRoad().setHighSpeed(false);
                }
            } else if (teamRequest != null) {
                teamRequest.setAvoidHighSpeed(!teamRequest.isAvoidHighSpeed());
                if (teamRequest.isAvoidHighSpeed()) {
                    teamRequest.setHighSpeed(false);
                }
            }
            refreshRoadOptions();
        });
        // Turning high-speed on clears both avoid-high-speed and avoid-charges, so high-speed is
        // never on together with either of them after a tap.
        highSpeedRow.setOnClickListener(v -> {
            if (RoomManager.getInstance().teamDetails != null && RoomManager.getInstance().teamDetails.getMyRoad() != null) {
                RoomManager.getInstance().teamDetails.getMyRoad().setHighSpeed(!RoomManager.getInstance().teamDetails.getMyRoad().isHighSpeed());
                if (RoomManager.getInstance().teamDetails.getMyRoad().isHighSpeed()) {
                    RoomManager.getInstance().teamDetails.getMyRoad().setAvoidHighSpeed(false);
                    RoomManager.getInstance().teamDetails.getMyRoad().setAvoidCharges(false);
                }
            } else if (teamRequest != null) {
                teamRequest.setHighSpeed(!teamRequest.isHighSpeed());
                if (teamRequest.isHighSpeed()) {
                    teamRequest.setAvoidHighSpeed(false);
                    teamRequest.setAvoidCharges(false);
                }
            }
            refreshRoadOptions();
        });
    }

    /**
     * Marks exactly one of the three direction texts as selected, then notifies the listener and
     * stores the value; a value outside 0..2 matches no case, leaves the texts unchanged, yet is
     * still reported and stored.
     */
    public final void selectDirection(int direction) {
        switch (direction) {
            case 0:
                directionZeroText.setSelected(true);
                directionTwoText.setSelected(false);
                directionOneText.setSelected(false);
                break;
            case 1:
                directionZeroText.setSelected(false);
                directionOneText.setSelected(true);
                directionTwoText.setSelected(false);
                break;
            case 2:
                directionZeroText.setSelected(false);
                directionOneText.setSelected(false);
                directionTwoText.setSelected(true);
                break;
        }
        listener.onDirectionChanged(direction);
        // Saved under "navi_direction", the key restoreSettings reads back.
        AppSharePreferenceUtil.put(AppContext.getInstance(), "navi_direction", direction);
    }

    /**
     * Same pattern as selectDirection for the angle row, but the value is stored before the
     * listener is called.
     */
    public final void selectAngle(int direction) {
        switch (direction) {
            case 0:
                angleZeroText.setSelected(true);
                angleOneText.setSelected(false);
                angleTwoText.setSelected(false);
                break;
            case 1:
                angleZeroText.setSelected(false);
                angleOneText.setSelected(true);
                angleTwoText.setSelected(false);
                break;
            case 2:
                angleZeroText.setSelected(false);
                angleOneText.setSelected(false);
                angleTwoText.setSelected(true);
                break;
        }
        AppSharePreferenceUtil.put(AppContext.getInstance(), "navi_angle", direction);
        listener.onAngleChanged(direction);
    }

    /**
     * Same pattern for the dn row, stored under "navi_dn".
     */
    public final void selectDnMode(int mode) {
        switch (mode) {
            case 0:
                dnZeroText.setSelected(true);
                dnOneText.setSelected(false);
                dnTwoText.setSelected(false);
                break;
            case 1:
                dnZeroText.setSelected(false);
                dnOneText.setSelected(true);
                dnTwoText.setSelected(false);
                break;
            case 2:
                dnZeroText.setSelected(false);
                dnOneText.setSelected(false);
                dnTwoText.setSelected(true);
                break;
        }
        AppSharePreferenceUtil.put(AppContext.getInstance(), "navi_dn", mode);
        listener.onDnChanged(mode);
    }

    /**
     * Same pattern for the voice row, stored under "navi_voice".
     */
    public final void selectVoice(int direction) {
        switch (direction) {
            case 0:
                voiceZeroText.setSelected(true);
                voiceOneText.setSelected(false);
                voiceTwoText.setSelected(false);
                break;
            case 1:
                voiceZeroText.setSelected(false);
                voiceOneText.setSelected(true);
                voiceTwoText.setSelected(false);
                break;
            case 2:
                voiceZeroText.setSelected(false);
                voiceOneText.setSelected(false);
                voiceTwoText.setSelected(true);
                break;
        }
        AppSharePreferenceUtil.put(AppContext.getInstance(), "navi_voice", direction);
        listener.onVoiceChanged(direction);
    }

    /**
     * Each stored index, default 0 when absent, goes through the select method, so the listener
     * receives four callbacks and every value is written back unchanged.
     */
    public void restoreSettings() {
        // The cast assumes the stored value and the default come back as Integer, matching how the
        // select methods save an int.
        selectDirection((Integer) AppSharePreferenceUtil.get(AppContext.getInstance(), "navi_direction", 0));
        selectAngle((Integer) AppSharePreferenceUtil.get(AppContext.getInstance(), "navi_angle", 0));
        selectDnMode((Integer) AppSharePreferenceUtil.get(AppContext.getInstance(), "navi_dn", 0));
        selectVoice((Integer) AppSharePreferenceUtil.get(AppContext.getInstance(), "navi_voice", 0));
    }
}
