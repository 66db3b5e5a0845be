/*
 * Lists followed users: each row loads the head image and shows the remark as the main name with
 * the user name below it, or only the user name when the two are equal. A tap on the row reports
 * its position through onItemClickListener. The payload overload repeats the same image and text
 * binding but does not set the click handler, so after a partial update the row keeps the listener
 * from its last full bind.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.truck.data.network.bean.CenterAttendResponse;
import com.noober.background.R;

import java.util.ArrayList;
import java.util.List;

public class CenterFoucsAdapter extends RecyclerView.Adapter<CenterFoucsAdapter.ViewHolder> {

    /**
     * Backing list, also returned by getAttends; getItemCount treats null as zero rows.
     */
    public List<CenterAttendResponse.Attend> attends = new ArrayList<>();

    public OnItemClickListener onItemClickListener;

    public CenterFoucsAdapter(Context context) {
    }

    public List<CenterAttendResponse.Attend> getAttends() {
        return attends;
    }

    public void setShowCheck(boolean show){
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        if (attends == null) return 0;
        return attends.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.nd.truck.R.layout.item_center_foucs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GlideUtil.loadProFilePicture(holder.avatar,attends.get(position).getHeadImg());
        CenterAttendResponse.Attend attend = attends.get(position);
        // When the remark equals the user name the name is shown once and remarkText becomes
        // INVISIBLE, which still keeps its space in the layout; otherwise the remark is the
        // headline and the user name the subtitle.
        if (attend.getUserName().equals(attend.getRemark())){
            holder.nameText.setText(attend.getUserName());
            holder.remarkText.setVisibility(View.INVISIBLE);
        }else{
            holder.nameText.setText(attend.getRemark());
            holder.remarkText.setText(attend.getUserName());
            holder.remarkText.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was last fully bound, not one read
                // at click time.
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind, which also sets the click listener; any payload
        // triggers only the visual refresh below.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            GlideUtil.loadProFilePicture(holder.avatar,attends.get(position).getHeadImg());
            CenterAttendResponse.Attend attend = attends.get(position);
            if (attend.getUserName().equals(attend.getRemark())){
                holder.nameText.setText(attend.getUserName());
                holder.remarkText.setVisibility(View.INVISIBLE);
            }else{
                holder.nameText.setText(attend.getRemark());
                holder.remarkText.setText(attend.getUserName());
                holder.remarkText.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Caches every view of the row once; only avatar, nameText and remarkText are written by this
     * adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView avatar;
        public TextView nameText;
        public TextView remarkText;
        public ImageView arrowIcon;
        public TextView actionText;
        public View line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(com.nd.truck.R.id.rl_search_add);
            avatar = itemView.findViewById(com.nd.truck.R.id.iv_user_image);
            nameText = itemView.findViewById(com.nd.truck.R.id.tv_user_username);
            remarkText = itemView.findViewById(com.nd.truck.R.id.tv_fans_num);
            arrowIcon = itemView.findViewById(com.nd.truck.R.id.iv_search_add);
            actionText = itemView.findViewById(com.nd.truck.R.id.tv_item_attend);
            line = itemView.findViewById(R.id.line);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
