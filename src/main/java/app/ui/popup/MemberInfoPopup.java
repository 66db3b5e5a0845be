/*
 * Full-screen card showing one team member and the actions on that member. bindMember fills the
 * card from the member record, the signed-in user and the team details held by the room singleton.
 * The action rows pass that member's user id to a MemberActionListener. The constructor inflates
 * the layout and binds the views before setting up the window. bindMember and setActionListener
 * must both run before any action row is tapped, because each handler reads member and listener
 * when the tap happens. Whether the remove row shows depends on whether the viewer leads the team,
 * while the leader tag depends on whether the shown member does. The close icon and the
 * rlContainer view dismiss the popup; action rows leave dismissal to the listener.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.TeamMemberOneResponse;

import app.room.manager.RoomManager;

import static android.view.View.GONE;

public class MemberInfoPopup extends PopupWindow {

    public final View contentView;

    public Activity activity;

    /**
     * Last bound member; handlers read it at tap time, so rebinding changes which id they send.
     */
    public TeamMemberOneResponse.TeamMemberOne member;

    public MemberActionListener listener;

    public LinearLayout menuLayout;
    public LinearLayout removeLayout;
    public LinearLayout locateLayout;
    public LinearLayout chatLayout;

    public ImageView closeView;
    public ImageView focusIcon;
    public TextView focusView;
    public TextView nameView;
    public ImageView avatarView;
    public ImageView moreIcon;
    public TextView leaderView;
    public ImageView routeIcon;
    public TextView phoneView;

    public LinearLayout transferLayout;

    public ImageView locationIcon;

    public TextView roleView;

    public MemberInfoPopup(Activity activity) {
        this.activity = activity;
        LayoutInflater mLayoutInflater = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        contentView = mLayoutInflater.inflate(R.layout.popup_member_menu, null);

        initViews();
        initWindow();
    }


    public final void initWindow() {
        setContentView(contentView);
        setClippingEnabled(false);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void bindMember(TeamMemberOneResponse.TeamMemberOne member) {
        this.member = member;

        // The signed-in user id is stored as a string; a non-numeric value makes parseLong throw
        // NumberFormatException here.
        long userId = Long.parseLong(AppContext.userInfo.getId());

        // The room singleton must already hold team details, because they are dereferenced
        // directly.
        long teamLeader = RoomManager.getInstance().teamDetails.getTeamLeader();

        // Only the team leader sees the remove row; for example, viewer 42 with leader 42 shows
        // it, and viewer 42 with leader 7 hides it.
        if (userId == teamLeader) {
            removeLayout.setVisibility(View.VISIBLE);
        } else {
            removeLayout.setVisibility(GONE);
        }

        // This compares the displayed member with the leader, unlike the check above, which tests
        // the viewer.
        leaderView.setVisibility(member.getThisUserId() == RoomManager.getInstance().teamDetails.getTeamLeader() ? View.VISIBLE : GONE);
        // The route and location icons reflect the member's two sharing flags.
        routeIcon.setImageResource(member.isShowRoute() ? R.mipmap.bg_check : R.mipmap.btn_noshow);
        locationIcon.setImageResource(member.isShowLocation() ? R.mipmap.btn_location_show : R.mipmap.btn_location_noshow);
        nameView.setText(member.getUsername());
        GlideUtil.loadProFilePicture(avatarView, member.getHeadImg());
        // A followed member gets the followed label; any other member gets the follow label with
        // the star icon.
        if (member.isFocus()) {
            focusView.setText("已关注");
            focusIcon.setImageResource(R.mipmap.btn_guanzhu_false);
        } else {
            focusView.setText("关注");
            focusIcon.setImageResource(R.mipmap.ic_full_star);
        }
    }

    public void setActionListener(MemberActionListener listener) {
        this.listener = listener;
    }

    public final void initViews() {
        menuLayout = contentView.findViewById(R.id.llMenu);
        removeLayout = contentView.findViewById(R.id.ll22);
        locateLayout = contentView.findViewById(R.id.ll33);
        chatLayout = contentView.findViewById(R.id.ll44);
        closeView = contentView.findViewById(R.id.ivClose);
        focusIcon = contentView.findViewById(R.id.ivLeft1);
        nameView = contentView.findViewById(R.id.tv3);
        focusView = contentView.findViewById(R.id.tv2);
        avatarView = contentView.findViewById(R.id.iv1);
        moreIcon = contentView.findViewById(R.id.ivRight1);
        leaderView = contentView.findViewById(R.id.tvTag1);
        routeIcon = contentView.findViewById(R.id.ivPoint1);
        phoneView = contentView.findViewById(R.id.tv5);
        transferLayout = contentView.findViewById(R.id.ll1);
        locationIcon = contentView.findViewById(R.id.ivLeft2);
        roleView = contentView.findViewById(R.id.tvTag);

        // Each action lambda reads member.getThisUserId() when tapped, so a tap before bindMember
        // would dereference a null member.
        transferLayout.setOnClickListener(v -> listener.onTransferLeader(member.getThisUserId()));
        locateLayout.setOnClickListener(v -> listener.onLocateMember(member.getThisUserId()));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.rlContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        chatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChatMember(member.getThisUserId());
            }
        });

        // A hidden (GONE) view receives no taps, so in practice this fires only for the team
        // leader.
        removeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRemoveMember(member.getThisUserId());
            }
        });
    }

    public interface MemberActionListener {
        void onLocateMember(long userId);

        void onTransferLeader(long userId);

        void onChatMember(long userId);

        void onRemoveMember(long userId);
    }
}
