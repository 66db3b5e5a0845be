/*
 * Lists unauthorized users as rows that show the real name, a fixed background and a fixed action
 * label. onCreateViewHolder inflates a row, and VH fills its view fields through ButterKnife.
 * onBindViewHolder then fills the row from the bean at that position. Clicking a row passes that
 * row's user id to the OnAuthorizeListener set through setListener.
 */
package com.nd.truck.ui.pellerio.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nd.truck.R;
import com.nd.truck.ui.pellerio.model.AuthorizationData;

import java.util.List;

public class UnAuthorizationAdaputer extends RecyclerView.Adapter<UnAuthorizationAdaputer.VH> {

    /**
     * Held by reference, not copied, so the caller's later changes show once the adapter is
     * notified; a null list is treated as empty by getItemCount.
     */
    public List<AuthorizationData.DataBean.UnAuthorizedBean> data;
    public Context context;


    public UnAuthorizationAdaputer(Context context, List<AuthorizationData.DataBean.UnAuthorizedBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // list item layout
        View view = LayoutInflater.from(context).inflate(R.layout.item_authorization, parent, false);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        AuthorizationData.DataBean.UnAuthorizedBean item = data.get(position);

        holder.tv_authorization_item_name.setText(item.getRealName());
        // item background drawable
        holder.rl_authorization_item.setBackgroundResource(R.drawable.authorization_shape1);
        holder.tv_authorization_ts.setText("给予授权");
        // The listener field is read when the row is clicked, not when it is bound, so a listener
        // set after binding still receives the clicks.
        holder.rl_authorization_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAuthorize(item.getUserId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no position is bound against it.
        return data != null ? data.size() : 0;
    }

    public class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_authorization_item)
        public RelativeLayout rl_authorization_item;
        @BindView(R.id.tv_authorization_item_name)
        public TextView tv_authorization_item_name;
        @BindView(R.id.tv_authorization_ts)
        public TextView tv_authorization_ts;

        public VH(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; the unbinder this returns is not kept.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAuthorizeListener {
        void onAuthorize(String userId);
    }

    public OnAuthorizeListener listener;

    public void setListener(OnAuthorizeListener listener) {
        this.listener = listener;
    }

}
