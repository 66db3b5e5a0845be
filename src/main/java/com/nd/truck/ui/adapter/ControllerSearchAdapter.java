/*
 * Plain text list of search strings: each row shows one entry from items and, when tapped, hands
 * that string rather than its position to onItemClickListener if one is set.
 */
package com.nd.truck.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import java.util.List;

public class ControllerSearchAdapter extends RecyclerView.Adapter<ControllerSearchAdapter.ViewHolder> {

    public Activity activity;
    /**
     * Must not be null, since getItemCount calls size on it directly; the constructor keeps the
     * list it was given.
     */
    public List<String> items;
    public OnItemClickListener onItemClickListener;

    public ControllerSearchAdapter(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The string is captured at bind time, so a tap reports the text the row displayed even if
        // positions shift later.
        String string = items.get(position);
        holder.textView.setText(string);
        holder.textView.setOnClickListener(v->{
            // Without a listener taps do nothing; the check runs at click time, so a listener set
            // after binding still receives them.
            if (onItemClickListener!=null){
                onItemClickListener.onItemClick(string);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_controller_search, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_item);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(String string);
    }

}
