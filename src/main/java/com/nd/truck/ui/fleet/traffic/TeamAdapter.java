/*
 * Binds each team member's position entry to a team_marker_layout row. It loads the profile
 * picture through GlideUtil, shows the username, and sets the audio and offline icons from the
 * entry's audio flag and status.
 */
package com.nd.truck.ui.fleet.traffic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.TeamUpdateResponse;

import java.util.List;

public class TeamAdapter extends BaseQuickAdapter<TeamUpdateResponse.UserPositions, BaseViewHolder> {


    public TeamAdapter(@Nullable List<TeamUpdateResponse.UserPositions> data, Context context) {
        super(R.layout.team_marker_layout, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TeamUpdateResponse.UserPositions todo) {
        int pos = baseViewHolder.getAdapterPosition();
        GlideUtil.loadProFilePicture((ImageView) baseViewHolder.getView(R.id.img_header), todo.getHeadImg());
        baseViewHolder.setText(R.id.tv_name, todo.getUsername());
        baseViewHolder.getView(R.id.img_audio).setVisibility(todo.isAudioActive() ? View.VISIBLE : View.GONE);
        // Status 0 hides the offline icon and keeps the audio icon as set just above. Any other
        // status shows the offline icon and hides the audio icon even when audio is active, so
        // this check must stay after the audio line or offline members could show an audio icon.
        if (todo.getStatus() == 0) {
            baseViewHolder.getView(R.id.img_offline).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.img_offline).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.img_audio).setVisibility(View.GONE);
        }
    }
}
