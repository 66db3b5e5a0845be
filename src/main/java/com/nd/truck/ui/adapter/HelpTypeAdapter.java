/*
 * Lists help-type dictionary entries, titled by getDictionaryItemDetails, and marks one of them as
 * chosen. The useSelected flag picks which string is compared against each title: selectedValue
 * when true, defaultValue when false. A matching title gets the highlight color and a visible
 * check icon, and non-matching titles get the other color with the icon hidden. Taps report the
 * bound position to the listener stored by setListener, which the click handler reads back through
 * the static getListener.
 */
package com.nd.truck.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.data.network.bean.HelpTypeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 互助类型Adapter
 */
public class HelpTypeAdapter extends RecyclerView.Adapter<HelpTypeAdapter.ViewHolder> {

    /**
     * Chooses between the two comparison strings below; it starts false, so defaultValue is used
     * until setUseSelected(true) is called.
     */
    public boolean useSelected = false;
    /**
     * Compared with each title by exact string equality when useSelected is true.
     */
    public String selectedValue;
    /**
     * Compared with each title by exact string equality when useSelected is false.
     */
    public String defaultValue;

    public void setUseSelected(boolean useSelected) {
        this.useSelected = useSelected;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public OnTypeSelectListener listener;



    public interface OnTypeSelectListener {
        void onTypeSelect(int position);
    }

    public List<HelpTypeResponse.HelpTypeItem> items = new ArrayList<>();

    public HelpTypeAdapter(Context context){

    }

    public List<HelpTypeResponse.HelpTypeItem> getItems() {
        return items;
    }

    public void setListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Static accessor that the anonymous click handler uses to reach the listener field of the
     * enclosing adapter instance.
     */
    public static OnTypeSelectListener getListener(HelpTypeAdapter adapter) {
        return adapter.listener;
    }

    @NonNull
    @Override
    public HelpTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_help_type, viewGroup, false);

        return new HelpTypeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HelpTypeAdapter.ViewHolder viewHolder, int i) {
        viewHolder.title.setText(items.get(i).getDictionaryItemDetails());
        // When the active comparison string is null or empty, neither the color nor the check icon
        // is touched. A recycled row then keeps whatever highlight state it had from its last
        // bind.
        if (useSelected) {
            if (!TextUtils.isEmpty(selectedValue)) {
                // Example: with selectedValue "X", the row titled "X" gets the highlight color and
                // a visible icon, and every other row gets the other color with the icon gone.
                if (!selectedValue.equals(items.get(i).getDictionaryItemDetails())) {
                    viewHolder.title.setTextColor(Color.parseColor("#7F7E80"));
                    viewHolder.checkIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.title.setTextColor(Color.parseColor("#FF6542"));
                    viewHolder.checkIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (!TextUtils.isEmpty(defaultValue)) {
                if (!defaultValue.equals(items.get(i).getDictionaryItemDetails())) {
                    viewHolder.title.setTextColor(Color.parseColor("#7F7E80"));
                    viewHolder.checkIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.title.setTextColor(Color.parseColor("#FF6542"));
                    viewHolder.checkIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed on is the bind-time index i captured by the anonymous class.
                HelpTypeAdapter.getListener(HelpTypeAdapter.this).onTypeSelect(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView checkIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_help_item_type);
            checkIcon = itemView.findViewById(R.id.iv_help_item_select);
        }

    }
}
