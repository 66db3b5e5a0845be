/*
 * Lists authorized users by real name and, when a row is tapped, passes that user's id to an
 * OnUnauthorizeListener. The listener is set through setListener after construction and is called
 * directly from the click handler, so it must be set before rows can be tapped. The user list is
 * stored as given, so changes to it show only after the adapter is notified.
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

public class AuthorizationAdaputer extends RecyclerView.Adapter<AuthorizationAdaputer.VH> {

    public Context context;
    public List<AuthorizationData.DataBean.AuthorizedBean> authorizedList;

    public interface OnUnauthorizeListener {
        void onUnauthorize(String uid);
    }
    public OnUnauthorizeListener listener;

    public AuthorizationAdaputer(Context context, List<AuthorizationData.DataBean.AuthorizedBean> authorizedBeans) {
        this.context = context;
        this.authorizedList = authorizedBeans;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        AuthorizationData.DataBean.AuthorizedBean authorizedBean = authorizedList.get(position);
        holder.tv_authorization_item_name.setText(authorizedBean.getRealName());
        // Background and label are the same fixed values for every row. Each row offers the
        // remove-authorization action, and its text is set here in code rather than taken from the
        // data.
        holder.rl_authorization_item.setBackgroundResource(R.drawable.authorization_shape2);
        holder.tv_authorization_ts.setText("解除授权");
        holder.rl_authorization_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler keeps the bean bound at this time, so the id sent belongs to the
                // user shown in this row.
                listener.onUnauthorize(authorizedBean.getUserId());
            }
        });
    }

    public void setListener(OnUnauthorizeListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn until a list is supplied.
        return authorizedList != null ? authorizedList.size() : 0;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_authorization, parent, false));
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
            ButterKnife.bind(this, itemView);
        }
    }
}
