/*
 * A full-screen popup describing another user. It shows a name and avatar and offers message,
 * follow, block and report actions, each passing the user id to a UserActionListener. bindUser
 * must run before any tap, because every action handler reads userInfo. It picks the visible
 * action group from the room type held by RoomManager and paints the follow state into both follow
 * views. The popup never flips its own follow state: onFollowToggle only reports the id, and the
 * display changes only on another bindUser call.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.OtherUserInfoResponse;

import app.room.manager.RoomManager;

public class UserActionPopup extends PopupWindow{
    public Activity activity;

    public final View rootView;
    /**
     * Set by bindUser and null until then.
     */
    public OtherUserInfoResponse.OtherUserInfo userInfo;

    public ImageView closeButton;
    public TextView nameText;
    public TextView followLabel;
    public ImageView avatarImage;
    public RelativeLayout messageLayout;
    public RelativeLayout followLayout;
    public ImageView badgeImage;
    public ImageView followIcon;
    public TextView followText;
    public View overlay;
    public ImageView followImage;

    public LinearLayout ownerActions;
    public LinearLayout blockLayout;
    public LinearLayout reportLayout;

    public LinearLayout followActions;

    public UserActionListener listener;



    public UserActionPopup(Activity activity){
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.popup_user_action, null);
        findViews();
        initWindow();
    }

    public final void initWindow(){
        setContentView(rootView);
        // With clipping off, the full-screen window may extend past the normal screen bounds.
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable drawable = new ColorDrawable(0);
        // The transparent, non-null background lets the focusable window dismiss on back and
        // outside touch on older platform versions.
        setBackgroundDrawable(drawable);
    }

    public void bindUser(OtherUserInfoResponse.OtherUserInfo userInfo, int ownerOld){
        this.userInfo = userInfo;
        // the current room type decides which action row is shown
        if(RoomManager.getInstance().roomType == 2) {
            // Room type 2 shows the owner actions whatever ownerOld is.
            ownerActions.setVisibility(View.VISIBLE);
            followLayout.setVisibility(View.GONE);
        }else if(RoomManager.getInstance().roomType == 1){
            // For room type 1, ownerOld decides. A value of 2 shows the follow button, as in the
            // final branch, and any other value, such as 1, shows the owner actions but hides
            // blockLayout within them.
            if(ownerOld == 2){
                ownerActions.setVisibility(View.GONE);
                followLayout.setVisibility(View.VISIBLE);
            }else{
                ownerActions.setVisibility(View.VISIBLE);
                followLayout.setVisibility(View.GONE);
                blockLayout.setVisibility(View.GONE);
            }
        }else{
            // Any other room type shows only the follow button.
            ownerActions.setVisibility(View.GONE);
            followLayout.setVisibility(View.VISIBLE);
        }

        nameText.setText(userInfo.getUserName());
        GlideUtil.loadProFilePicture(avatarImage, userInfo.getHeadImg());
        // Both follow views are updated together: followLayout with its text, icon, background and
        // text color, and the other row with followLabel and followImage, so the two always agree
        // on the state.
        if(userInfo.isFocus()){
            followText.setText("已关注");
            followIcon.setVisibility(View.GONE);
            followLayout.setBackgroundResource(R.drawable.shape_room_user_foucs_normal);
            followText.setTextColor(Color.parseColor("#7F7E80"));

            followLabel.setText("已关注");
            followImage.setImageResource(R.mipmap.icon_room_isfocus);
        }else{
            followText.setText("关注");
            followText.setTextColor(Color.parseColor("#FFFFFF"));
            followIcon.setVisibility(View.VISIBLE);
            followLayout.setBackgroundResource(R.drawable.btn_room_user_status_bg);

            followLabel.setText("关注");
            followImage.setImageResource(R.mipmap.icon_fleet_add);
        }
    }

    public void setListener(UserActionListener listener){
        this.listener = listener;
    }

    public final void findViews(){
        ownerActions = rootView.findViewById(R.id.owner_actions);
        blockLayout = rootView.findViewById(R.id.block_layout);
        reportLayout = rootView.findViewById(R.id.report_layout);
        followActions = rootView.findViewById(R.id.follow_actions);

        closeButton = rootView.findViewById(R.id.close_button);
        followImage = rootView.findViewById(R.id.follow_image);
        nameText = rootView.findViewById(R.id.name_text);
        followLabel = rootView.findViewById(R.id.follow_label);
        avatarImage = rootView.findViewById(R.id.avatar_image);
        messageLayout = rootView.findViewById(R.id.message_layout);
        followLayout = rootView.findViewById(R.id.follow_layout);
        badgeImage = rootView.findViewById(R.id.badge_image);
        followIcon = rootView.findViewById(R.id.follow_icon);
        followText = rootView.findViewById(R.id.follow_text);
        overlay = rootView.findViewById(R.id.overlay);


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The overlay and the close button only dismiss the popup.
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userInfo is read at tap time, so a popup rebound to another user reports the new
                // id.
                listener.onMessage(userInfo.getUserId());
            }
        });

        followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFollowToggle(userInfo.getUserId());
            }
        });

        // followActions and followLayout raise the same onFollowToggle, so either view toggles the
        // same user.
        followActions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFollowToggle(userInfo.getUserId());
            }
        });

        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBlock(userInfo.getUserId());
            }
        });

        blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReport(userInfo.getUserId());
            }
        });


    }

    public interface UserActionListener{

        void onBlock(long userId);

        void onMessage(long userId);

        void onFollowToggle(long userId);

        void onReport(long userId);
    }
}
