/*
 * Lists team members with an avatar, a name, a leader badge and an optional checkbox, and keeps
 * the set of checked members keyed by user id. Rows come from the public members list, which
 * callers fill through getMembers or replace directly. The selectable flag controls whether
 * checkboxes appear. The leader is found by reading the team details held by RoomManager at bind
 * time, so those details must be loaded before rows bind. A check change updates the internal set
 * first and then notifies the MemberActionListener, which must be set before any tap or check.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.room.manager.RoomManager;

import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.umeng.umcrash.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * describe: 车队
 */
public class FleetMemberAdapter extends RecyclerView.Adapter<FleetMemberAdapter.ViewHolder> {

    public List<TeamDetalisResponse.UserRoad> members = new ArrayList<>();

    /**
     * Checked state is stored by user id rather than by position, so it stays with the member when
     * rows are recycled or reordered. Two rows with the same id share one entry.
     */
    private final Set<Long> checkedUserIds = new HashSet<>();

    public MemberActionListener listener;

    public void setListener(MemberActionListener listener) {
        this.listener = listener;
    }

    public interface MemberActionListener {

        void onItemCheckedChanged(boolean ischecked, int position);

        void onItemClick(int position);
    }

    public FleetMemberAdapter(Context context) {
    }

    public List<TeamDetalisResponse.UserRoad> getMembers() {
        return this.members;
    }

    /**
     * This flag is read on every bind, so a change shows only on rows bound afterwards.
     */
    public boolean selectable;

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView roleBadge;
        public TextView name;
        public ImageView avatar;
        public CheckBox checkbox;


        public ViewHolder(View itemView) {
            super(itemView);
            roleBadge = (TextView) itemView.findViewById(com.nd.truck.R.id.tv_leader);
            name = (TextView) itemView.findViewById(com.nd.truck.R.id.tv_member);
            avatar = (ImageView) itemView.findViewById(com.nd.truck.R.id.iv_member);
            checkbox = itemView.findViewById(R.id.checkbox);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.checkbox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        final long tempUid = members.get(position).getUserId();
        // A member whose id equals the team leader id gets the badge. The else branch hides the
        // badge again, because a recycled holder may have shown it for the leader.
        long userId = RoomManager.getInstance().teamDetails.getTeamLeader();
        if (tempUid == userId) {
            holder.roleBadge.setVisibility(View.VISIBLE);
        } else {
            holder.roleBadge.setVisibility(View.GONE);
        }
        GlideUtil.loadProFilePicture(holder.avatar, members.get(position).getHeadImg());

        holder.name.setText(members.get(position).getUsername());
        // The old listener is removed before setChecked. Otherwise, restoring the state of a
        // recycled holder would fire the previous row's listener and add or remove that row's id.
        holder.checkbox.setOnCheckedChangeListener(null);
        // The checkbox is set from the id set on every bind, so its state survives scrolling.
        holder.checkbox.setChecked(checkedUserIds.contains(tempUid));
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedUserIds.add(tempUid);
                } else {
                    checkedUserIds.remove(tempUid);
                }
                // The position passed here is the one captured at this bind, while the set update
                // above uses the captured user id.
                listener.onItemCheckedChanged(isChecked, position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row reports taps separately from the checkbox, by bound position.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return members == null ? 0 : members.size();
    }

    //inflate
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(com.nd.truck.R.layout.item_fleet_member, parent, false);
        return new ViewHolder(layout);
    }
}
