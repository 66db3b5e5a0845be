/*
 * Lists the users in a room. Each row has a circular avatar, a name, a role badge and a microphone
 * state. While binding a row it also works out the user's role from RoomManager's team leader and
 * room leader ids and writes it into the UserInfo. For the signed-in user's own row, it copies
 * that role into RoomManager.roomType. A tap on an avatar is passed to the UserActionListener with
 * the row position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commonlibrary.utils.UIUtils;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.ui.room.bean.RoomLoginResponse;
import com.noober.background.drawable.DrawableCreator;

import app.room.manager.RoomManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class RoomUserAdapter extends BaseAdapter {

    public List<RoomLoginResponse.UserInfo> getUsers() {
        return users;
    }

    public List<RoomLoginResponse.UserInfo> users = new ArrayList<>();
    public Context context;

    /**
     * Must be set before any avatar is tapped, because the click handler calls it without a null
     * check.
     */
    public UserActionListener listener;

    public RoomUserAdapter(Context context) {

        this.context = context;
    }

    public void setListener(UserActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int roleBgColor;
        RoomUserViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_roomuser, null);

            holder = new RoomUserViewHolder();

            holder.name = convertView.findViewById(R.id.name);
            holder.roleLabel = convertView.findViewById(R.id.role_label);

            holder.avatar = convertView.findViewById(R.id.avatar);
            holder.statusLabel = convertView.findViewById(R.id.status_label);
            holder.micIcon = convertView.findViewById(R.id.mic_icon);
            holder.muteIcon = convertView.findViewById(R.id.mute_icon);

            convertView.setTag(holder);
        } else {
            holder = (RoomUserViewHolder) convertView.getTag();
        }
        // Active audio shows the status label and hides the mute icon; inactive audio does the
        // reverse. Both are set on every bind because rows are recycled.
        if (users.get(position).isAudioActive()) {
            holder.muteIcon.setVisibility(View.GONE);
            holder.statusLabel.setVisibility(View.VISIBLE);
        } else {

            holder.muteIcon.setVisibility(View.VISIBLE);
            holder.statusLabel.setVisibility(View.GONE);

        }
        //处理角色
        if (users.get(position).getUserId() == RoomManager.getInstance().teamDetails.getTeamLeader()) {
            //如果是队长
            roleBgColor = Color.parseColor("#FF6542");
            // The team leader test runs first, so a user who is both team leader and room leader
            // gets role 2 and the team leader badge.
            users.get(position).setRole(2);
            holder.roleLabel.setText("队长");
            holder.roleLabel.setVisibility(View.VISIBLE);
        } else if (users.get(position).getUserId() == RoomManager.getInstance().loginResponse.getRoomLeader()) {//如果是室长
            roleBgColor = Color.parseColor("#02C1A3");
            holder.roleLabel.setText("室长");
            users.get(position).setRole(1);
            holder.roleLabel.setVisibility(View.VISIBLE);
        } else {
            // The colour 0 is never drawn: this branch hides the badge, and the background is
            // built only when the badge is visible. This branch leaves the user's stored role
            // unchanged.
            roleBgColor = 0;
            holder.roleLabel.setVisibility(View.GONE);
        }

        //绑定自己的身份
        if (users.get(position).getUserId() == Long.parseLong(AppContext.userInfo.getId())) {
            // roomType tracks the signed-in user's role only when that user's own row is bound.
            // AppContext.userInfo.getId() must be a numeric string, otherwise Long.parseLong
            // throws NumberFormatException.
            RoomManager.getInstance().roomType = users.get(position).getRole();
        }


        // Visibility was decided by the role branches above, so this draws a pill with a 14dp
        // corner radius in the colour chosen there; for example, the room leader gets #02C1A3.
        if (holder.roleLabel.getVisibility() == View.VISIBLE) {
            Drawable roleBg = new DrawableCreator.Builder()
                    .setCornersRadius(UIUtils.dp2Px(14.0F))
                    .setSolidColor(roleBgColor)
                    .build();
            holder.roleLabel.setBackground(roleBg);
        }

        //设置用户名
        if (!TextUtils.isEmpty(users.get(position).getUserName())) {
            holder.name.setText(users.get(position).getUserName());
            holder.name.setVisibility(View.VISIBLE);
        } else {
            // A null or empty name uses INVISIBLE, which keeps the name's space in the row so the
            // layout does not shift.
            holder.name.setVisibility(View.INVISIBLE);
        }
        //加载头像
        ((RequestBuilder) Glide.with(context).load(UrlUtils.getLoadUrl(users.get(position).getHeadImg())).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.drawable.avater_default).placeholder(R.drawable.avater_default).fallback(R.drawable.avater_default)).into(holder.avatar);

        // A new listener is attached on every bind, so a recycled avatar reports its current
        // position and not the one it was first drawn for.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUserAction(position);
            }
        });
        return convertView;
    }

    public class RoomUserViewHolder {
        //头像
        public ImageView avatar;
        //名字
        public TextView name;
        //角色标签
        public TextView roleLabel;
        //麦位状态
        public TextView statusLabel;
        //禁麦
        public ImageView muteIcon;
        public ImageView micIcon;
    }


    /**
     * Receives the row position of a tapped avatar; the user can be looked up with getItem or
     * getUsers.
     */
    public interface UserActionListener {
        void onUserAction(int position);
    }
}
