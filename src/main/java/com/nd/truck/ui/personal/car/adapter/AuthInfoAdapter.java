/*
 * Shows a list of contacts who can be granted authorization, one row per item with name, phone, a
 * checkbox and an action text. The adapter keeps the caller's list by reference. Each checkbox
 * toggle writes the chosen flag straight onto the caller's item and then calls onSelectionChanged,
 * so the caller can read the selection back from its own list. Tapping the action text hands that
 * row's item to onContactSelected. The Context argument is accepted but not stored.
 */
package com.nd.truck.ui.personal.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.ui.personal.car.model.ContactsList;

import java.util.List;

/**
 * 被授权人适配器
 */
public class AuthInfoAdapter extends RecyclerView.Adapter<AuthInfoAdapter.ViewHolder>{


    /**
     * The caller owns this list. getItemCount reports 0 when it is null, so rows are only bound
     * when the list is non-null.
     */
    public List<ContactsList.DataBeanX.DataBean> contacts;
    public AuthInfoListener listener;

    public AuthInfoAdapter(Context context, AuthInfoListener listener, List<ContactsList.DataBeanX.DataBean> contacts) {
        this.contacts = contacts;
        this.listener = listener;
    }

    public interface AuthInfoListener {
        void onContactSelected(ContactsList.DataBeanX.DataBean item);
        void onSelectionChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ContactsList.DataBeanX.DataBean contact = contacts.get(position);
        // 设置数据
        holder.nameText.setText(contact.getName());
        holder.phoneText.setText(contact.getPhone());
        // A recycled holder still carries the previous row's listener. Clearing it first stops the
        // setChecked below from marking the previous row's item and firing onSelectionChanged for
        // a change the user never made.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(contact.isChoosed());

        // 设置复选框监听
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            contact.setChoosed(isChecked);
            if (listener != null) {
                listener.onSelectionChanged();
            }
        });

        // 设置文字按钮点击（传递当前对象）
        holder.actionText.setOnClickListener(v -> {
            if (listener != null) {
                // Reads the list at click time using the position captured at bind, so it passes
                // whatever item sits at that index when the tap happens.
                listener.onContactSelected(contacts.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        if(contacts == null){
            return 0;
        }
        return contacts.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_contact_auth, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView nameText;
        public final TextView phoneText;
        public final TextView actionText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_check);
            nameText = itemView.findViewById(R.id.tv_name);
            phoneText = itemView.findViewById(R.id.tv_phone);
            actionText = itemView.findViewById(R.id.tv_action);
        }
    }


}
