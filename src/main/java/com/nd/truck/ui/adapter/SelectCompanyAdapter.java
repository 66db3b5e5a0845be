/*
 * Lists organisations for picking one. The entry whose name equals currentOrgName gets the
 * selected radio image and a different text colour. Each row offers two actions through
 * CompanyClickListener: tapping the radio image picks that organisation, while tapping the name or
 * the arrow asks to open its sub-organisations by org id. The list and the current name are given
 * at construction and read on every bind.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.data.network.api.SelectCompanyBean;

import java.util.List;

public class SelectCompanyAdapter extends RecyclerView.Adapter<SelectCompanyAdapter.ViewHolder> {

    public List<SelectCompanyBean> companies;
    public CompanyClickListener companyClickListener;
    public Context context;
    /**
     * Compared with each item's organise name on bind; a new value shows only on rows bound after
     * it is set.
     */
    public String currentOrgName;

    public SelectCompanyAdapter(Context context, List<SelectCompanyBean> companies, String currentOrgName) {
        this.context = context;
        // Stored by reference, so edits by the caller need a notify call to show.
        this.companies = companies;
        this.currentOrgName = currentOrgName;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public ImageView expandView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_pic);
            nameView = itemView.findViewById(R.id.tv_item_company_name);
            expandView = itemView.findViewById(R.id.iv_item_company_next);
        }
    }

    /**
     * Needed because Context.getDrawable(int) exists only from API 21 on.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SelectCompanyBean item = companies.get(position);
        // For example, the name "Depot" with 3 online and 12 in total gives the label
        // "Depot(3/12)".
        String itemName = item.getOrganizeName() + "(" + item.getOnlineNums() + "/" + item.getTotalNum() + ")";
        // After the label, the arrow is made INVISIBLE rather than GONE for entries without
        // children. This keeps its space, so names line up whether or not an entry has children.
        holder.nameView.setText(itemName);

        // 控制小图标的显示逻辑
        holder.expandView.setVisibility(item.isHasChild() ? View.VISIBLE : View.INVISIBLE);

        // 控制选择状态的显示逻辑
        if (currentOrgName.equals(item.getOrganizeName())) {
            // Reached only when this item's name equals currentOrgName; a null item name falls
            // through to the normal style.
            holder.avatarView.setImageDrawable(context.getDrawable(R.mipmap.login_radio_select));
            holder.nameView.setTextColor(Color.parseColor("#FF6542"));
        } else {
            holder.avatarView.setImageDrawable(context.getDrawable(R.mipmap.login_radio_normal));
            holder.nameView.setTextColor(Color.parseColor("#29282C"));
        }

        // 设置点击事件，分别触发两个回调
        holder.avatarView.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after binding still receives taps;
            // while it is unset, taps do nothing.
            if (companyClickListener != null) {
                companyClickListener.onCompanySelected(item); // 调用第一个回调
            }
        });

        holder.nameView.setOnClickListener(v -> {
            if (companyClickListener != null) {
                companyClickListener.onOrgClick(item.getOrgId()); // 调用第二个回调
            }
        });

        holder.expandView.setOnClickListener(v -> {
            if (companyClickListener != null) {
                companyClickListener.onOrgClick(item.getOrgId()); // 调用第二个回调
            }
        });
    }

    public void setCompanyClickListener(CompanyClickListener listener) {
        this.companyClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_company, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Set through setCompanyClickListener.
     */
    public interface CompanyClickListener {
        void onCompanySelected(SelectCompanyBean company); // 第一个回调，选择公司
        void onOrgClick(String companyId); // 第二个回调，查看下级
    }
}
